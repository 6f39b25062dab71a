/*
 * Shows a dialog that cannot be cancelled and lets the user pick a Wi-Fi network, then hands an
 * SSID and password to a WiFiChooseListener. One layout holds three panels: the scanned network
 * list, password entry for a secured network, and manual SSID-plus-password entry, and the code
 * keeps exactly one of them visible. A scan starts when the view is created and sends its results
 * to WiFiListAdapter, whose taps drive the panel changes, and stops when the view is destroyed.
 * Every exit calls dismiss() and then tells the listener either the selection or onNothingSelected.
 */
package com.calredor.sampleapp.pairing.bulletproofbluetooth.onboard.halfscreen.wifichooser;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.calredor.pairing.wifi.scanner.WiFiAp;
import com.calredor.pairing.wifi.scanner.WiFiScanListener;
import com.calredor.pairing.wifi.scanner.WiFiScannerApi;
import com.calredor.sampleapp.R;
import com.calredor.sampleapp.databinding.LayoutWifiChooseDialogBinding;

import java.util.List;

public class WiFiChooseDialog extends DialogFragment {
    private static final String TAG = "WiFiBottomSheet";
    /**
     * Both password panels keep their confirm buttons disabled until the password has at least
     * this many characters.
     */
    private static final int MINIMUM_WIFI_PASSWORD_LENGTH = 8;
    /**
     * Set by open() and shared by every instance of the dialog; each button that ends the dialog
     * calls it after dismiss().
     */
    private static WiFiChooseListener wiFiChooseListener;

    /**
     * Stores the listener before showing, because the button handlers read it later; show() is the
     * override below.
     */
    public static WiFiChooseDialog open(FragmentManager fragmentManager, WiFiChooseListener wiFiChooseListener) {
        WiFiChooseDialog wiFiChooseDialog = new WiFiChooseDialog();
        WiFiChooseDialog.wiFiChooseListener = wiFiChooseListener;
        wiFiChooseDialog.show(fragmentManager, "WifiChooser");
        return wiFiChooseDialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogStyle);
        // Back presses and outside touches do not close the dialog, so it ends only through its
        // own buttons, and each of those reports to the listener.
        setCancelable(false);
        // A dialog restored without a listener has no one to report to, so it is closed at once.
        if (wiFiChooseListener == null) {
            dismiss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LayoutWifiChooseDialogBinding binding = DataBindingUtil.inflate(inflater, R.layout.layout_wifi_choose_dialog, container, false);
        // With no context, the panels, the adapter and the scan are not set up; only the close
        // button below is wired.
        if (getContext() != null) {
            binding.lWifiList.getRoot().setVisibility(View.VISIBLE);
            binding.lInputPassword.getRoot().setVisibility(View.GONE);
            binding.lInputWifiPassword.getRoot().setVisibility(View.GONE);

            // A resource id of 0 is never used, because getView always inflates its own row
            // layout.
            WiFiListAdapter wiFiListAdapter = new WiFiListAdapter(getContext(), 0);
            wiFiListAdapter.setWifiApSelectionListener(ap -> {
                // A secured network switches to the password panel; an open one finishes at once
                // in the else branch.
                if (ap.isSecured()) {
                    binding.lWifiList.getRoot().setVisibility(View.GONE);
                    binding.lInputPassword.getRoot().setVisibility(View.VISIBLE);
                    binding.lInputWifiPassword.getRoot().setVisibility(View.GONE);

                    binding.lInputPassword.tvWifiSsid.setText(ap.getSsid());
                    // Confirm starts disabled and the watcher below turns it on only at 8 or more
                    // characters, e.g. "abcdefg" (7) keeps it off and "abcdefgh" enables it.
                    binding.lInputPassword.confirmationBtn.setEnabled(false);

                    binding.lInputPassword.confirmationBtn.setOnClickListener(view -> {
                        // The dialog is dismissed before the listener runs; the password is
                        // sent exactly as typed.
                        dismiss();
                        wiFiChooseListener.onWiFiSelected(ap.getSsid(), binding.lInputPassword.etPassword.getText().toString());
                    });
                    binding.lInputPassword.bCancel.setOnClickListener(view -> {
                        dismiss();
                        wiFiChooseListener.onNothingSelected();
                    });
                    binding.lInputPassword.ivBack.setOnClickListener(view -> {
                        // Clearing the field also fires the text watcher, which disables confirm
                        // again before the list panel returns.
                        binding.lInputPassword.etPassword.setText("");
                        binding.lWifiList.getRoot().setVisibility(View.VISIBLE);
                        binding.lInputPassword.getRoot().setVisibility(View.GONE);
                        binding.lInputWifiPassword.getRoot().setVisibility(View.GONE);
                    });

                    binding.lInputPassword.etPassword.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            binding.lInputPassword.confirmationBtn.setEnabled(s.toString().length() >= MINIMUM_WIFI_PASSWORD_LENGTH);
                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                        }
                    });
                } else {
                    // An open network needs no password, so the listener receives an empty string
                    // as the password.
                    dismiss();
                    wiFiChooseListener.onWiFiSelected(ap.getSsid(), "");
                }
            });
            // Each time the manual-entry panel opens, both fields are cleared and Connect is
            // disabled.
            binding.lWifiList.tvOtherNetworks.setOnClickListener(view -> {
                binding.lWifiList.getRoot().setVisibility(View.GONE);
                binding.lInputPassword.getRoot().setVisibility(View.GONE);
                binding.lInputWifiPassword.getRoot().setVisibility(View.VISIBLE);

                binding.lInputWifiPassword.bConnect.setEnabled(false);
                binding.lInputWifiPassword.etSsid.setText("");
                binding.lInputWifiPassword.etPassword.setText("");
                binding.lInputWifiPassword.bCancel.setOnClickListener(view1 -> {
                    dismiss();
                    wiFiChooseListener.onNothingSelected();
                });
                binding.lInputWifiPassword.bConnect.setOnClickListener(view1 -> {
                    dismiss();
                    wiFiChooseListener.onWiFiSelected(binding.lInputWifiPassword.etSsid.getText().toString(),
                            binding.lInputWifiPassword.etPassword.getText().toString());
                });

                binding.lInputWifiPassword.etSsid.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Connect needs a non-empty SSID and a password of at least 8 characters.
                        // Each watcher checks its own field through s and reads the other field
                        // directly, so editing either field rechecks both, e.g. SSID "x" with
                        // password "12345678" enables it.
                        binding.lInputWifiPassword.bConnect.setEnabled(s.toString().length() > 0
                                && binding.lInputWifiPassword.etPassword.getText().toString().length() >= MINIMUM_WIFI_PASSWORD_LENGTH
                        );
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                });

                binding.lInputWifiPassword.etPassword.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        binding.lInputWifiPassword.bConnect.setEnabled(
                                binding.lInputWifiPassword.etSsid.getText().toString().length() > 0
                                        && s.length() >= MINIMUM_WIFI_PASSWORD_LENGTH
                        );
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                });
            });

            binding.lWifiList.lvWifi.setAdapter(wiFiListAdapter);
            // The listener may receive updates more than once; each one hides the spinner, shows
            // the list and replaces the adapter contents.
            WiFiScannerApi.getApi().scan(inflater.getContext(), new WiFiScanListener() {
                @Override
                public void onWiFiListUpdated(List<WiFiAp> wifiAps) {
                    Log.d(TAG, "onWiFiListUpdated: wifiAps = " + wifiAps);
                    binding.lWifiList.progress.setVisibility(View.GONE);
                    binding.lWifiList.lvWifi.setVisibility(View.VISIBLE);

                    // swap sorts the given list in place by power, strongest first, before showing
                    // it.
                    wiFiListAdapter.swap(wifiAps);
                }

                @Override
                public void onError(Exception e) {
                    Log.e(TAG, "onError: ", e);
                    // On a scan error the spinner is replaced by the error layout.
                    binding.lWifiList.errorLayout.setVisibility(View.VISIBLE);
                    binding.lWifiList.progress.setVisibility(View.GONE);
                }
            });
        }


        // Wired outside the context check, so this button has a handler even when the setup above
        // was skipped.
        binding.lWifiList.tvClose.setOnClickListener(view -> {
            dismiss();
            wiFiChooseListener.onNothingSelected();
        });

        return binding.getRoot();
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        // Committing with state loss allowed means showing after the host has saved its state does
        // not throw, but the dialog may then be missing after a state restore.
        final FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }

    @Override
    public void dismiss() {
        // The dismissal allows state loss, for the same reason as show(); the scan stops in
        // onDestroyView.
        super.dismissAllowingStateLoss();
    }

    @Override
    public void onDestroyView() {
        // The scan started in onCreateView is stopped with its view; a recreated view starts a new one.
        if (getContext() != null) {
            WiFiScannerApi.getApi().stopScan(getContext());
        }
        super.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }
}
