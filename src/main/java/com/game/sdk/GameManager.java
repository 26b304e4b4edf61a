package com.game.sdk;

import android.content.Context;

import com.game.forever.lib.GameRRS58RRXSAPI;
import com.game.forever.lib.listener.OnForeignGetPayInfoLLTTUXUXListener;
import com.game.forever.lib.listener.OnForeignPayCreateXXDATAUUListener;
import com.game.forever.lib.listener.OnForeignXXDATAUUWithdrawinfoCreateListener;

import java.math.BigDecimal;

/**
 * Bridge between the SDK and the game that hosts it. The game registers its callbacks here.
 */
public class GameManager {

    /**
     * Code passed to onError when a request needs the game and no GameCallBack is set.
     */
    public static final int ERROR_NO_GAME_CALLBACK = -1;

    /**
     * The game's statistics callback.
     */
    public interface CallBackStatisticsInterface {
        void onInitFirebaseSuccess();
    }

    /**
     * What the SDK asks of the game. Each request is answered through the listener passed in.
     */
    public interface GameCallBack {
        /**
         * Answers the amount list as a JSON array text.
         */
        void getPayInfo(OnForeignGetPayInfoLLTTUXUXListener listener);

        /**
         * Creates the game's order for the JSON {"amount", "itemId"} and answers its order id.
         */
        void payCreate(String json, OnForeignPayCreateXXDATAUUListener listener);

        /**
         * Creates the game's withdrawal and answers a JSON text with actualAmount and orderId.
         */
        void withdrawCreate(BigDecimal amount, int withdrawalType, OnForeignXXDATAUUWithdrawinfoCreateListener listener);

        /**
         * Result of the withdrawal apply: code 200 with a JSON text, or the server's error.
         */
        void withdrawCreateListener(int code, String msg);

        void onAddCashActivityClose();
    }

    private static GameManager instance;
    private GameCallBack gameCallBack;
    private CallBackStatisticsInterface callBackStatisticsInterface;

    public static synchronized GameManager getInstance() {
        if (instance == null) {
            instance = new GameManager();
        }
        return instance;
    }

    public void setGameCallBack(GameCallBack gameCallBack) {
        this.gameCallBack = gameCallBack;
    }

    public void setCallBackStatisticsInterface(CallBackStatisticsInterface callBackStatisticsInterface) {
        this.callBackStatisticsInterface = callBackStatisticsInterface;
    }

    /**
     * null until the game sets one.
     */
    public CallBackStatisticsInterface getCallBackStatisticsInterface() {
        return callBackStatisticsInterface;
    }

    public void startUrl(Context context, String url) {
        GameRRS58RRXSAPI.getInstance().startUrl(context, url);
    }

    public void getPayInfo(OnForeignGetPayInfoLLTTUXUXListener listener) {
        if (gameCallBack == null) {
            listener.onError(ERROR_NO_GAME_CALLBACK, "no game callback");
            return;
        }
        gameCallBack.getPayInfo(listener);
    }

    public void payCreate(String json, OnForeignPayCreateXXDATAUUListener listener) {
        if (gameCallBack == null) {
            listener.onError(ERROR_NO_GAME_CALLBACK, "no game callback");
            return;
        }
        gameCallBack.payCreate(json, listener);
    }

    public void withdrawCreate(BigDecimal amount, int withdrawalType, OnForeignXXDATAUUWithdrawinfoCreateListener listener) {
        if (gameCallBack == null) {
            listener.onError(ERROR_NO_GAME_CALLBACK, "no game callback");
            return;
        }
        gameCallBack.withdrawCreate(amount, withdrawalType, listener);
    }

    public void withdrawCreateListener(int code, String msg) {
        if (gameCallBack != null) {
            gameCallBack.withdrawCreateListener(code, msg);
        }
    }

    public void onAddCashActivityClose() {
        if (gameCallBack != null) {
            gameCallBack.onAddCashActivityClose();
        }
    }
}
