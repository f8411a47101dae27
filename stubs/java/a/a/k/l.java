package a.a.k;

import a.k.a.i;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Library name shim: androidx AppCompatActivity under its obfuscated name, with the short names of
 * the support action bar and the support fragment manager that the fragments call.
 */
public class l extends AppCompatActivity {

    public a j() {
        return new a(getSupportActionBar());
    }

    public i d() {
        return new i(getSupportFragmentManager());
    }
}
