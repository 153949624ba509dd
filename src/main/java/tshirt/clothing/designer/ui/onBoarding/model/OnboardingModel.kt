package tshirt.clothing.designer.ui.onBoarding.model

/** One intro page: its picture and the texts shown under the pager. */
data class OnboardingModel(val image: Int, val heading: String, val detailtext: String)
