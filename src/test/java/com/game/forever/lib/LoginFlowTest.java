/*
 * Follows a guest session from login to the wallet screen, and checks that a resume login reuses
 * the saved session until logOut ends it.
 */
package com.game.forever.lib;

import static org.junit.Assert.*;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.game.forever.lib.retrofit.ReqGGSSUXXURetrofitClientFinal;
import com.game.forever.lib.retrofit.model.bo.LoginDataGGSSUXXUBO;
import com.game.forever.lib.widget.WalletActivity;

import org.junit.Test;

import java.math.BigDecimal;

public class LoginFlowTest extends SdkTestBase {

    @Test
    public void guestLoginThenWalletShowsServerAccounts() {
        LoginDataGGSSUXXUBO login = guestLogin();
        assertEquals((Integer) login.getUid(), server.uidOf(login.getUserToken()));
        assertEquals(login.getUserToken(), ReqGGSSUXXURetrofitClientFinal.getToken());

        server.credit(login.getUid(), 2, new BigDecimal("12.50"), "win");
        server.credit(login.getUid(), 3, new BigDecimal("3"), "bonus");

        // The uid is passed as a string. The wallet loads its data from the server asynchronously,
        // so the test waits until the total has text.
        api.goWallet(game, "" + login.getUid());
        WalletActivity wallet = nextScreen(game, WalletActivity.class);
        TextView total = wallet.findViewById(R.id.total_balance_value);
        waitFor(() -> total.getText().length() > 0);
        // 12.50 + 3 = 15.50, shown with a dollar sign and two decimals.
        assertEquals("$15.50", total.getText().toString());
        RecyclerView accounts = wallet.findViewById(R.id.recycler_view);
        assertEquals(3, accounts.getAdapter().getItemCount());
    }

    @Test
    public void resumeLoginUsesSavedTokenAndLogOutEndsIt() {
        LoginDataGGSSUXXUBO first = guestLogin();
        LoginResult resumed = new LoginResult();
        // Type 4 resumes with the saved token and reaches the same account as the guest login.
        api.login(4, false, "", "", resumed);
        assertEquals(first.getUid(), ((LoginDataGGSSUXXUBO) resumed.await()).getUid());

        api.logOut();
        LoginResult afterLogOut = new LoginResult();
        api.login(4, false, "", "", afterLogOut);
        // After logOut no token is saved, and the error has code 9999 and an empty message.
        assertEquals("error 9999 ", afterLogOut.await());
    }
}
