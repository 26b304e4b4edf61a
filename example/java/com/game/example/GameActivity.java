/*
 * The game side of the example. startSdk registers this activity as GameManager's callback before
 * init and login, so the SDK's later requests for pay items, pay orders and withdrawal orders
 * reach the overrides below. Those overrides answer at once with canned data. onActivityResult
 * passes every result on to the SDK.
 */
package com.game.example;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.game.forever.lib.GameRRS58RRXSAPI;
import com.game.forever.lib.listener.OnForeignGetPayInfoLLTTUXUXListener;
import com.game.forever.lib.listener.OnForeignLoginXXDATAUUListener;
import com.game.forever.lib.listener.OnForeignPayCreateXXDATAUUListener;
import com.game.forever.lib.listener.OnForeignXXDATAUUWithdrawinfoCreateListener;
import com.game.sdk.GameManager;

import java.math.BigDecimal;

/**
 * The game's part of the example: a game screen that starts the SDK against a server, logs in as
 * a guest, hands login results back to the SDK and answers what the SDK asks of the game.
 */
public class GameActivity extends Activity implements GameManager.GameCallBack {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("Game");
        setContentView(text);
    }

    public void startSdk(String serverUrl, OnForeignLoginXXDATAUUListener listener) {
        GameManager.getInstance().setGameCallBack(this);
        GameRRS58RRXSAPI.getInstance().init(this, serverUrl, serverUrl + "/report", "1001", "channel", "1001", "", false, "");
        GameRRS58RRXSAPI.getInstance().login(2, false, "", "", listener);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded unconditionally, so the SDK sees the result of every activity this screen
        // started.
        GameRRS58RRXSAPI.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void getPayInfo(OnForeignGetPayInfoLLTTUXUXListener listener) {
        // A JSON array of three items. Only cash_100 carries rechargeOffer, displayText and a
        // discount of 0.1; the other two give just itemId and amount.
        listener.onSuccess("[{\"itemId\":\"cash_100\",\"amount\":100,\"rechargeOffer\":true,\"displayText\":\"Bonus\",\"discount\":0.1},"
                + "{\"itemId\":\"cash_500\",\"amount\":500},{\"itemId\":\"cash_1000\",\"amount\":1000}]");
    }

    @Override
    public void payCreate(String json, OnForeignPayCreateXXDATAUUListener listener) {
        // The order id is "game-" plus the current milliseconds, so two calls in the same
        // millisecond get the same id.
        listener.onSuccess("game-" + System.currentTimeMillis());
    }

    @Override
    public void withdrawCreate(BigDecimal amount, int withdrawalType, OnForeignXXDATAUUWithdrawinfoCreateListener listener) {
        // actualAmount is the BigDecimal's toString, quoted as a string, so an amount of 100.50
        // gives "actualAmount":"100.50".
        listener.onSuccess("{\"actualAmount\":\"" + amount + "\",\"orderId\":\"game-" + System.currentTimeMillis() + "\"}");
    }

    @Override
    public void withdrawCreateListener(int code, String msg) {
    }

    @Override
    public void onAddCashActivityClose() {
    }
}
