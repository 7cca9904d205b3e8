/*
 * Reads the stored device mark in the background, then, on the post-execute step, either adopts it
 * or has DeviceMark obtain a new one.
 */
package unnamed;

import android.os.AsyncTask;
import android.os.Environment;

final class CachedMarkTask extends AsyncTask<Void, Void, String> {
    final DeviceMark owner;

    CachedMarkTask(DeviceMark owner) {
        this.owner = owner;
    }

    @Override
    protected String doInBackground(Void... voids) {
        return AppContext.getPreferences(PrefName.GENERAL).getString("device-mark", null);
    }

    @Override
    protected void onPostExecute(String mark) {
        // A missing or "no access" value means no usable mark was kept. With storage mounted it
        // asks for one; otherwise it records "no storage".
        if (mark == null || mark.equals("no access")) {
            if (Environment.getExternalStorageState().equals("mounted")) {
                owner.requestMark();
            } else {
                owner.setMark("no storage");
            }
        } else {
            // Assigned directly, because the value is already in preferences.
            owner.mark = mark;
        }
    }
}
