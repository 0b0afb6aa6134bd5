/*
 * Base for activities that report each creation and destruction to the Appname singleton, so
 * subclasses overriding onCreate or onDestroy must call super.
 */
package com.dravelor.videorecorder.withaudio.android.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.dravelor.videorecorder.withaudio.android.Appname;

public class BaseActivity extends AppCompatActivity {
    /**
     * Ends the activity through super.finish, bypassing any finish override in a subclass.
     */
    public final void clear() {
        super.finish();
    }

    @Override 
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Appname.getInstance().doForCreate(this);
    }

    @Override 
    public void onDestroy() {
        super.onDestroy();
        Appname.getInstance().doForFinish(this);
    }
}
