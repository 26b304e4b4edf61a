package com.game.example;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.game.forever.lib.GameRRS58RRXSAPI;
import com.game.forever.lib.listener.OnForeignLoginXXDATAUUListener;

/**
 * The game's part of the example: a game screen that starts the SDK against a server, logs in as
 * a guest and hands login results back to the SDK.
 */
public class GameActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("Game");
        setContentView(text);
    }

    public void startSdk(String serverUrl, OnForeignLoginXXDATAUUListener listener) {
        GameRRS58RRXSAPI.getInstance().init(this, serverUrl, serverUrl + "/report", "1001", "channel", "1001", "", false, "");
        GameRRS58RRXSAPI.getInstance().login(2, false, "", "", listener);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        GameRRS58RRXSAPI.getInstance().onActivityResult(requestCode, resultCode, data);
    }
}
