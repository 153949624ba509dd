/*
 * Binds the fragment_ai_art layout to typed fields for its style list, prompt input with clear
 * button and hint, length counter, generate button and a segmented generator/history switch.
 * Callers inflate through the overloads, which forward to bind, or call bind on an already
 * inflated root. bind looks up the seven children by id in declaration order and throws
 * NullPointerException with the resource name of the first missing one. No field is kept for the
 * root beyond rootView, which getRoot returns.
 */
package tshirt.clothing.designer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.addisonelliott.segmentedbutton.SegmentedButtonGroup;

import tshirt.clothing.designer.R;

public final class FragmentAiArtBinding implements ViewBinding {
  /**
   * The layout's top-level LinearLayout; returned by getRoot and not exposed as a separate public
   * field.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView aiArtStyleRecycler;

  @NonNull
  public final ImageView crossBtnPromptEdit;

  @NonNull
  public final TextView generateBtn;

  @NonNull
  public final SegmentedButtonGroup generatorHistorySegmentedBtn;

  @NonNull
  public final TextView lengthNumberText;

  @NonNull
  public final EditText promptEdit;

  @NonNull
  public final TextView promptEditDetailHintText;

  private FragmentAiArtBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView aiArtStyleRecycler, @NonNull ImageView crossBtnPromptEdit,
      @NonNull TextView generateBtn, @NonNull SegmentedButtonGroup generatorHistorySegmentedBtn,
      @NonNull TextView lengthNumberText, @NonNull EditText promptEdit,
      @NonNull TextView promptEditDetailHintText) {
    this.rootView = rootView;
    this.aiArtStyleRecycler = aiArtStyleRecycler;
    this.crossBtnPromptEdit = crossBtnPromptEdit;
    this.generateBtn = generateBtn;
    this.generatorHistorySegmentedBtn = generatorHistorySegmentedBtn;
    this.lengthNumberText = lengthNumberText;
    this.promptEdit = promptEdit;
    this.promptEditDetailHintText = promptEditDetailHintText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAiArtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAiArtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view afterwards keeps parent's layout
    // params on the root while letting this method decide about attachment; a null parent with
    // attachToParent true throws in addView.
    View root = inflater.inflate(R.layout.fragment_ai_art, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAiArtBinding bind(@NonNull View rootView) {
    int id;
    // Order of lookups: aiArtStyleRecycler, crossBtnPromptEdit, generateBtn,
    // generatorHistorySegmentedBtn, lengthNumberText, promptEdit, promptEditDetailHintText. If
    // generateBtn and promptEdit were both absent, the message would name generateBtn alone, since
    // the block exits on the first null.
    missingId: {
      id = R.id.aiArtStyleRecycler;
      RecyclerView aiArtStyleRecycler = ViewBindings.findChildViewById(rootView, id);
      if (aiArtStyleRecycler == null) {
        break missingId;
      }

      id = R.id.crossBtnPromptEdit;
      ImageView crossBtnPromptEdit = ViewBindings.findChildViewById(rootView, id);
      if (crossBtnPromptEdit == null) {
        break missingId;
      }

      id = R.id.generateBtn;
      TextView generateBtn = ViewBindings.findChildViewById(rootView, id);
      if (generateBtn == null) {
        break missingId;
      }

      id = R.id.generatorHistorySegmentedBtn;
      // findChildViewById returns the view typed to the variable, so a view with this id that is
      // not a SegmentedButtonGroup fails with ClassCastException, not the missing-view error.
      SegmentedButtonGroup generatorHistorySegmentedBtn = ViewBindings.findChildViewById(rootView, id);
      if (generatorHistorySegmentedBtn == null) {
        break missingId;
      }

      id = R.id.lengthNumberText;
      TextView lengthNumberText = ViewBindings.findChildViewById(rootView, id);
      if (lengthNumberText == null) {
        break missingId;
      }

      id = R.id.promptEdit;
      EditText promptEdit = ViewBindings.findChildViewById(rootView, id);
      if (promptEdit == null) {
        break missingId;
      }

      id = R.id.promptEditDetailHintText;
      TextView promptEditDetailHintText = ViewBindings.findChildViewById(rootView, id);
      if (promptEditDetailHintText == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the root cast fails with ClassCastException
      // if the layout's root is not a LinearLayout.
      return new FragmentAiArtBinding((LinearLayout) rootView, aiArtStyleRecycler, crossBtnPromptEdit,
          generateBtn, generatorHistorySegmentedBtn, lengthNumberText, promptEdit,
          promptEditDetailHintText);
    }
    // id still holds the last id assigned before the break, the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
