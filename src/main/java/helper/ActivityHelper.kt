package helper

import android.app.Activity

/**
 * Holds the activity whose system UI a screen manages (PlayerActivity keeps one for its
 * immersive full-screen mode, which it sets on the activity's window itself).
 */
class ActivityHelper(val activity: Activity)
