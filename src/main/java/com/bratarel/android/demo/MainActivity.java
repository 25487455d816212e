/*
 * When the activity is created it sets its layout, then runs a fixed chain of encoding and crypto
 * calls and prints each step to standard output: a Base64-decoded array's length and hex form,
 * whether the key from BratarelSecurityUtils is non-null, and the Base64 form of RSA-encrypting a
 * second decoded array. Any exception in that chain is printed and swallowed, so the screen still
 * shows.
 */
package com.bratarel.android.demo;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;

import com.bratarel.android.lib.security.Base64Codec;
import com.bratarel.android.lib.security.HexEncoder;
import com.bratarel.android.lib.security.BratarelSecurityUtils;
import com.bratarel.android.lib.security.RSAUitls;

public class MainActivity extends Activity {

    private static String publicExponentHex = "";
    private static String publicModulusHex = "";
    private static String privateModulusHex = "";
    private static String privateExponentHex = "";
    private String p = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.Layout2.main);


        try {
            byte[] pk = Base64Codec.decode("");
            System.out.println("-RSA modS-" + pk.length);
            String mod = HexEncoder.toHexString(pk);
            System.out.println("-RSA mod-" + mod);
            String es = BratarelSecurityUtils.getAESkey();
            // The key itself is not written to the log
            System.out.println("-E reskey-" + (es != null ? "***" : null));
            byte[] pe = Base64Codec.decode("");
            System.out.println("-E reskey++-"
                    + Base64Codec.encode(RSAUitls.rsaPublicEncrypt(pe)));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true makes the inflated menu be shown.
        getMenuInflater().inflate(ResourceIds.Menu2.main, menu);
        return true;
    }
}
