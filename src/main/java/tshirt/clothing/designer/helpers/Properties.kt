package tshirt.clothing.designer.helpers

import java.io.File

/**
 * App-wide paths and session values.
 */
object Properties {

    /** Root folder of downloads, drafts and tags, inside the app's files dir. */
    val storagePath: String
        get() = File(MyApplication.instance.filesDir, "TShirtDesigner").path

    /** The device's time-zone id, as the splash records it (e.g. "Europe/London"). */
    var userCountry = ""

    /**
     * Time-zone ids (the form [userCountry] holds) of the markets that see the paywall more often
     * and get no ad unlock.
     */
    val premiumLocales = listOf(
        "America/New_York", "America/Chicago", "America/Denver", "America/Los_Angeles",
        "America/Toronto", "Europe/London", "Europe/Berlin", "Europe/Paris", "Australia/Sydney"
    )

    /** Background category tab last opened in this session; -1 for none. */
    var lastOpenedBackgroundCategory = -1
}
