/*
 * Wraps Google Sign-In for one activity through a lazily created shared instance. initGoogle must
 * run first, since every other method uses the activity, client and client ID it stores.
 * googleLogin either starts the interactive sign-in screen or, when an account is already signed
 * in, tries a silent sign-in. The activity must pass the interactive result back through
 * onActivityResult. Both paths end in handleSignInResult, which hands the listener the account's
 * ID token or reports failure with an empty message.
 */
package com.game.forever.lib;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.game.forever.lib.listener.OnForeignGoogleLoginSuccessListener;
import com.game.forever.lib.listener.OnForeignGoogleSignOutLLTTUXUXListener;
import com.game.forever.lib.util.LogUtil;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * 国际服
 * 登陆相关
 */
public class GameGoogleRRS58RRXSLoginManager {
    private static GameGoogleRRS58RRXSLoginManager instance;

    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * building an instance.
     */
    public static GameGoogleRRS58RRXSLoginManager getInstance() {
        if (instance == null) {
            synchronized (GameGoogleRRS58RRXSLoginManager.class) {
                if (instance == null) {
                    instance = new GameGoogleRRS58RRXSLoginManager();
                }
            }
        }
        return instance;
    }

    private static final String TAG = "GameGoogleRRS58RRXSLoginManager";

    private GoogleSignInClient mGoogleSignInClient;
    private int selfRequestCode;
    private String clientID;
    private Activity context;

    public void initGoogle(Activity context, String clientID, int requestCode) {
        selfRequestCode = requestCode;
        this.clientID = clientID;
        this.context = context;
        // Uses the games sign-in defaults and requests an ID token for the given client ID, which
        // is the value handleSignInResult later passes to the listener.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN)
                .requestIdToken(clientID)
                .requestProfile()
                .build();
        mGoogleSignInClient = GoogleSignIn.getClient(context, gso);
    }


    public void googleLogin(OnForeignGoogleLoginSuccessListener listener) {
        if (!isSignedIn()) {
            // Launching the sign-in activity is posted to the UI thread, so googleLogin may be
            // called from any thread. The result arrives in the activity's onActivityResult under
            // selfRequestCode.
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LogUtil.d(TAG, "onAnimationEnd: onActivityResult 33");
                    Intent signInIntent = mGoogleSignInClient.getSignInIntent();
                    context.startActivityForResult(signInIntent, selfRequestCode);
                }
            });
        } else {
            signInSilently(listener);
        }
    }

    private boolean isSignedIn() {
        LogUtil.d(TAG, "onAnimationEnd: onActivityResult 88,," + GoogleSignIn.getLastSignedInAccount(context));
        // Counts as signed in whenever Google Sign-In holds a last signed-in account for this app
        // on the device.
        return GoogleSignIn.getLastSignedInAccount(context) != null;
    }

    /**
     * A failure reports onFail with an empty message, as a failed sign-in screen does. A null
     * listener means the result is ignored.
     */
    private void signInSilently(final OnForeignGoogleLoginSuccessListener listener) {
        mGoogleSignInClient.silentSignIn().addOnCompleteListener(
                context,
                task -> {
                    if (task.isSuccessful()) {
                        LogUtil.d(TAG, "signInSilently(): success");
                        if (null != listener) {
                            handleSignInResult(task, listener);
                        }
                    } else {
                        LogUtil.d(TAG, "signInSilently(): failure" + task.getException());
                        if (null != listener) {
                            listener.onFail("");
                        }
                    }
                });
    }

    /**
     * The request code is compared with the caller-supplied requestCodeNew, not the code stored by
     * initGoogle. Any other code reports onFail with an empty message.
     */
    public void onActivityResult(int requestCode, Intent data, int requestCodeNew, OnForeignGoogleLoginSuccessListener listener) {
        if (requestCode == requestCodeNew) {
            handleSignInResult(GoogleSignIn.getSignedInAccountFromIntent(data), listener);
        } else {
            listener.onFail("");
        }
    }

    private void handleSignInResult(@NonNull Task<GoogleSignInAccount> completedTask, OnForeignGoogleLoginSuccessListener listener) {
        try {
            // getResult throws ApiException when sign-in failed or was cancelled, which becomes
            // onFail(""). On success the listener receives the ID token requested in initGoogle.
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);
            listener.onSuccessResult(account.getIdToken());
        } catch (ApiException e) {
            e.printStackTrace();
            listener.onFail("");
        }
    }

    /**
     * Signs out through a new client built with the default sign-in options plus an e-mail
     * request, not the client from initGoogle. It calls onSignOutSuccess once the task completes,
     * whether or not the sign-out succeeded.
     */
    public void GoogleSingOut(OnForeignGoogleSignOutLLTTUXUXListener listener) {
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(clientID)
                .requestEmail()
                .build();
        GoogleSignInClient mGoogleSignInClient = GoogleSignIn.getClient(context, gso);
        mGoogleSignInClient.signOut()
                .addOnCompleteListener(context, new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        listener.onSignOutSuccess();
                    }
                });
    }
}
