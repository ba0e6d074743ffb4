/*
 * Hosts the app's two tabs and its options menu. onCreate adds MixFragment and BlackFragment to a
 * pager adapter, with titles in matching order, links the tab bar to the pager, and checks for a
 * network. With no network it shows a dialog whose only button closes the app through
 * ExitClickListener. The back key asks for confirmation first. The menu opens a store page, a
 * share sheet or the about screen.
 */
package miroria.applikab.motivation;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.google.android.material.tabs.TabLayout;

import app.main.ExitClickListener;
import app.mix.MixFragment;
import app.quotes.BlackFragment;

import java.util.ArrayList;

public class MainActivity extends AppCompatActivity {

    public Toolbar toolbar;
    public ViewPager viewPager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        viewPager = findViewById(R.id.viewPager);
        TabLayout tabLayout = findViewById(R.id.tab_layout);

        // fragments and titles are parallel lists: index i of each feeds getItem and getPageTitle.
        // Every add to one needs a matching add to the other, or getPageTitle throws for a tab
        // that has no title.
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());
        Fragment mixFragment = new MixFragment();
        adapter.fragments.add(mixFragment);
        // The image grid tab is titled "Black" and the quote list tab "White". A tab's title comes
        // from the order of the adds, not from the fragment class.
        adapter.titles.add("Black");

        Fragment quotesFragment = new BlackFragment();
        adapter.fragments.add(quotesFragment);


        adapter.titles.add("White");
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);

        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active, so the null check must come
        // before isConnected.
        boolean isConnected = networkInfo != null && networkInfo.isConnected();
        // This only decides whether to show the dialog; the fragments above send their requests
        // either way.
        if (isConnected) {
            Log.d("Network", "Connected");
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("NO INTERNET CONNECTION");
            builder.setMessage("PLEASE TURN ON INTERNET CONNECTION");

            ExitClickListener exitClickListener = new ExitClickListener(this);
            builder.setNegativeButton("close", exitClickListener);

            Dialog dialog = builder.create();
            // Neither an outside touch nor the back key can dismiss the dialog, which leaves
            // "close" as the only way out.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.show();

            Log.d("Network", "Not Connection");
        }

        toolbar = findViewById(R.id.mainToolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
    }

    @Override
    public void onBackPressed() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Are you want to close app?");
        builder.setTitle("Motivational Quotes");
        // Not cancelable, so the back key cannot dismiss the dialog; the user must pick Yes or No.
        builder.setCancelable(false);

        DialogInterface.OnClickListener yes = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                exitApp(MainActivity.this);
            }
        };
        builder.setPositiveButton("Yes", yes);

        DialogInterface.OnClickListener no = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // cancel only closes the dialog; the activity stays open.
                dialog.cancel();
            }
        };
        builder.setNegativeButton("No", no);

        Dialog alert = builder.create();
        alert.show();
    }

    public static void exitApp(MainActivity activity) {
        activity.getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu, menu);
        // Returning true makes the inflated menu appear.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.item1:

                try {
                    // The market: scheme opens an installed store app. If no app handles it,
                    // ActivityNotFoundException falls back to the store's web page for the same
                    // package.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
                }
                return true;

            case R.id.item2:
                try {
                    Intent sharing = new Intent(Intent.ACTION_SEND);

                    sharing.setType("text/plain");
                    sharing.putExtra(Intent.EXTRA_SUBJECT, "4K Wallpaper");
                    String text = "https://play.google.com/store/apps/details?id=miroria.applikab.motivation\n";
                    sharing.putExtra(Intent.EXTRA_TEXT, text);
                    // The chooser lets the user pick which app shares the text. Any exception is
                    // shown as a short toast instead of ending the app.
                    startActivity(Intent.createChooser(sharing, ("share by")));
                } catch (Exception ex) {
                    Toast.makeText(this, "Error Occurred", Toast.LENGTH_SHORT).show();
                }
                return true;

            case R.id.item3:
                Intent intent = new Intent(this, about.class);
                startActivity(intent);
                return true;
        }
        // Items not matched above get the default handling.
        return super.onOptionsItemSelected(item);
    }

    /**
     * getItem returns the stored instances rather than making new ones, so every fragment added
     * stays in memory for the adapter's lifetime.
     */
    public static class TabPagerAdapter extends FragmentPagerAdapter {

        public ArrayList<Fragment> fragments;
        public ArrayList<String> titles;

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
            fragments = new ArrayList<>();
            titles = new ArrayList<>();
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }
}
