package com.dalveren.bke.digitalbank.luncher;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.dalveren.bke.digitalbank.enterprise.databinding.SplashFragmentBinding;
import com.dalveren.bke.lib.router.core.Router;

/**
 * The launcher: shows the splash, then opens the main page ("/app/main") after a short wait or when
 * the user skips, and finishes.
 */
public class LauncherActivity extends AppCompatActivity {

    /**
     * How long the splash shows before the main page opens.
     */
    public static final long SPLASH_MILLIS = 1500;

    private static final String MAIN_PATH = "/app/main";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable goToMain = this::goToMain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SplashFragmentBinding binding = SplashFragmentBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.skipButton.setOnClickListener(v -> goToMain());
        handler.postDelayed(goToMain, SPLASH_MILLIS);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(goToMain);
        super.onDestroy();
    }

    private void goToMain() {
        handler.removeCallbacks(goToMain);
        if (isFinishing()) {
            return;
        }
        Router.fromString(MAIN_PATH).start(this);
        finish();
    }
}
