/*
 * Shows one category's templates as a two-column grid of thumbnail indices and reports taps to the
 * hosting activity. newInstance puts the CategoryModel in the arguments Bundle, onCreate reads it
 * back, onAttach casts the host to SendDataInterface, and onCreateView builds the grid through
 * initViews. initViews dereferences categoryModel with !!, and each tap dereferences
 * mSendDataInterface with !!. So the fragment must be made with newInstance and hosted by an
 * activity implementing the interface.
 */
package tshirt.clothing.designer.ui.tabbedCategories

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import tshirt.clothing.designer.databinding.FragmentTabbedTemplatesBinding
import tshirt.clothing.designer.helpers.Properties
import tshirt.clothing.designer.ui.tabbedCategories.presentation.TabbedTemplatesAdapter
import tshirt.clothing.designer.ui.templates.model.CategoryModel
import java.util.ArrayList

class TabbedTemplatesFragment : Fragment() {

    interface SendDataInterface {
        fun sendData(data: Int, modelToSend: CategoryModel)
    }

    var mSendDataInterface: SendDataInterface? = null
    lateinit var binding: FragmentTabbedTemplatesBinding
    var categoryModel: CategoryModel? = null

    companion object {
        @JvmStatic
        fun newInstance(categoryModel: CategoryModel) =
            TabbedTemplatesFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("model", categoryModel)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The key must match the one written in newInstance, and the cast throws if the value
            // is absent or of another type.
            categoryModel = it.getSerializable("model") as CategoryModel
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentTabbedTemplatesBinding.inflate(inflater, container, false)
        initViews()
        return binding.root
    }

    private fun initViews() {

        val adapter = TabbedTemplatesAdapter {
            mSendDataInterface!!.sendData(it, categoryModel!!)
        }

        val firstPartPositions: Int

        // Users whose country is in premiumLocales keep only indices 0 to 2 in order, and everyone
        // else keeps the first half. For example, a count of 10 fixes 0 to 4 and shuffles 5 to 9.
        if (Properties.premiumLocales.contains(Properties.userCountry)) {
            firstPartPositions = 3
        } else {
            firstPartPositions = (categoryModel!!.count / 2).toInt() // first half
        }

        val firstPartArr = ArrayList<Int>()
        for (i in 0 until firstPartPositions) {
            firstPartArr.add(i)
        }

        val secondPartArr = ArrayList<Int>()
        for (i in firstPartPositions until (categoryModel!!.count).toInt()) {
            secondPartArr.add(i)
        }
        // Only the remainder is shuffled, and it is shuffled again each time the view is created,
        // so its order can differ between rebuilds.
        secondPartArr.shuffle()


        val templatesArr = ArrayList<Int>()
        templatesArr.addAll(firstPartArr)
        templatesArr.addAll(secondPartArr)
        adapter.itemsList = templatesArr
        adapter.model = categoryModel!!
        binding.templatesRecycler.layoutManager = GridLayoutManager(context, 2)
        binding.templatesRecycler.adapter = adapter

    }


    override fun onAttach(context: Context) {
        super.onAttach(context)

        val activity: Activity = context as Activity

        try {
            // If the host does not implement the interface, the cast failure is ignored and
            // mSendDataInterface stays null.
            mSendDataInterface = activity as SendDataInterface
        } catch (ignored: RuntimeException) {
        }

    }


}
