/*
 * Hosts the grid for one sticker category. newInstance stores the model in the arguments under
 * "model", and onCreate reads it back. initViews then builds a three-column grid whose adapter
 * forwards picked sticker paths to the host activity captured in onAttach. initViews needs the
 * binding from onCreateView and a non-null model, and any exception during setup is only printed.
 */
package tshirt.clothing.designer.ui.editing.presentation

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import tshirt.clothing.designer.databinding.FragmentStickersBinding
import tshirt.clothing.designer.ui.editing.model.StickersModel

// this fragment is for viewing sticker from any category
class StickersFragment : Fragment() {
    private lateinit var binding: FragmentStickersBinding
    var mSendStickerToEditingAct: SendStickerToEditingAct? = null
    var stickerCategoryModel: StickersModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The key must match the one written in newInstance; without arguments the model stays
            // null and initViews cannot build the adapter.
            stickerCategoryModel = it.getSerializable("model") as StickersModel
        }
    }
    // interface for sending a picked sticker's path to the editing activity
    interface SendStickerToEditingAct{
        fun sendStickerNow(data: String)
    }

    companion object {
        @JvmStatic fun newInstance(model: StickersModel) =
            StickersFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("model", model)
                }
            }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentStickersBinding.inflate(inflater, container, false)
        return binding.root
    }

    // sets up the stickers grid; picked stickers are forwarded to the editing activity
    fun initViews() {
        try {
            binding.stickersRecycler.run {
                layoutManager = GridLayoutManager(context, 3)
                adapter = StickersAdapter({
                    // This is evaluated only when a sticker is picked, so the host callback must
                    // be set by then or the call throws.
                    mSendStickerToEditingAct!!.sendStickerNow(it)
                }, stickerCategoryModel!!)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // the host activity receives the picked stickers
    override fun onAttach(context: Context) {
        super.onAttach(context)
        val activity : Activity = context as Activity
        try {
            // A host that does not implement the interface makes this cast throw, which is
            // swallowed and leaves the callback null.
            mSendStickerToEditingAct = activity as  SendStickerToEditingAct
        }catch (e: Exception){

        }
    }
}
