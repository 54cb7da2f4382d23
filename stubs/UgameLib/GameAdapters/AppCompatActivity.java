// Stand-in for the maker's base activity, which no registry serves. Analytics is a service that
// is not rebuilt: sendEvent logs the event under the tag "Analytics".
package UgameLib.GameAdapters;

import android.app.Activity;
import android.util.Log;

public class AppCompatActivity extends Activity {
    public String screenName;

    public void sendEvent(String category, String action) {
        Log.i("Analytics", screenName + " " + category + " " + action);
    }
}
