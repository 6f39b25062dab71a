/*
 * Shows the saved pairing key for manual device onboarding, lets the user copy it, and asks the
 * SDK to regenerate it. When the view is built, the key is read from preferences under
 * "pairingToken". Each successful regeneration writes the new key back there before updating the
 * field. Regeneration starts only after a connectivity check, and one bottom sheet dialog reports
 * its progress, success or failure.
 */
package com.calredor.sampleapp.pairing.manual;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.calredor.anyconnectsdk.ResponseListener;
import com.calredor.anyconnectsdk.pairing.api.PairingTokenApi;
import com.calredor.sampleapp.R;
import com.calredor.sampleapp.customui.BottomSheetDialogUtils;
import com.calredor.sampleapp.databinding.FragmentPairingAppManualBinding;
import com.calredor.sampleapp.utils.ConnectivityUtil;
import com.calredor.sampleapp.utils.ui.ViewSetup;
import com.smarter.ai.toolbox.PreferenceDataManager;

public class ManualPairingFragment extends Fragment {
    private static Fragment fragment;
    private FragmentPairingAppManualBinding binding;
    private BottomSheetDialogUtils mBottomSheetDialog;

    /**
     * Returns the instance of current fragment
     */
    public static Fragment getInstance() {
        // Created on the first call. Later calls return the stored instance until it is destroyed,
        // after which a new one is built.
        if (fragment == null) {
            fragment = new ManualPairingFragment();
        }
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Kept in a field because the click listeners and the async SDK callbacks below read and
        // write its views after this method returns.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_pairing_app_manual, container, false);
        //Setting up the toolbar for the fragment
        if (getActivity() != null)
            ViewSetup.setUpToolbarInFragment((AppCompatActivity) getActivity(), binding.toolBar,
                    getString(R.string.onboardDeviceManually), true);
        //pre filling the text box with saved pairing key
        String pairingToken = (String) PreferenceDataManager.quickGet("pairingToken", "");
        // The default is an empty string, so the field starts blank rather than showing null when
        // no key has been saved.
        binding.pairingKeyApp.setText(pairingToken);

        binding.pairingKeyCopy.setOnClickListener(view -> {
            //Copy pairing key
            ClipboardManager clipboard = (ClipboardManager) requireActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            // Copies the trimmed text currently in the field, not the stored preference, so it
            // matches what the user sees after a regeneration.
            ClipData clip = ClipData.newPlainText("Pairing Key", binding.pairingKeyApp.getText().toString().trim());
            if (clipboard != null) {
                clipboard.setPrimaryClip(clip);
                Toast.makeText(getContext(), R.string.pairing_key_copied_into_clipboard, Toast.LENGTH_SHORT).show();
            }
        });

        mBottomSheetDialog = new BottomSheetDialogUtils(requireContext(), requireActivity());

        binding.buttonReload.setOnClickListener(view -> {
            //Regenerate the pairing key
            if (!ConnectivityUtil.hasInternetConnectivity()) {
                // When offline, no request is made and the failure sheet is shown straight away.
                mBottomSheetDialog.onFailureUpdate(new SpannableString(getString(R.string.failure_no_internet_ACL_key)));
            } else {
                mBottomSheetDialog.onSpinnerUpdate(new SpannableString(getString(R.string.progress_regen_pairing_key)));

                PairingTokenApi.PairingTokenCommand.get(new ResponseListener<String>() {
                    @Override
                    public void onResponse(String result) {
                        //Storing the response in preferences
                        PreferenceDataManager.quickPut("pairingToken", result);
                        // The key is already stored before this check, so a result that arrives
                        // after the fragment has left its activity is still kept. Only the UI
                        // update is skipped, since getString and the views need an attached
                        // fragment.
                        if (isAdded()) {
                            //Update the view with new pairing token
                            binding.pairingKeyApp.setText(result);
                            mBottomSheetDialog.onSuccessUpdate(new SpannableString(getString(R.string.successfully_regenerated_pairing_key)));
                        }
                        // Detach runs on both the success and error paths, whether or not the
                        // fragment is still added.
                        PairingTokenApi.PairingTokenCommand.detach();
                    }

                    @Override
                    public void onError(Exception error) {
                        if (isAdded()) {
                            // An error whose message contains the text -15 gets the same
                            // no-internet message as the pre-check. Any other error, including one
                            // with a null message, gets the generic regeneration failure.
                            if (error.getLocalizedMessage() != null && error.getLocalizedMessage().contains("-15")) {
                                mBottomSheetDialog.onFailureUpdate(new SpannableString(getString(R.string.failure_no_internet_ACL_key)));
                            } else {
                                mBottomSheetDialog.onFailureUpdate(new SpannableString(getString(R.string.unable_to_regenerate_pairing_key)));
                            }
                        }
                        PairingTokenApi.PairingTokenCommand.detach();
                    }
                });
            }
        });

        // Behaves the same as the pairingKeyCopy listener: it copies the trimmed field text and
        // shows a toast only when a clipboard service is available.
        binding.buttonCopy.setOnClickListener(view -> {
            //Copy pairing key
            ClipboardManager clipboard = (ClipboardManager) requireActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("Pairing Key", binding.pairingKeyApp.getText().toString().trim());
            if (clipboard != null) {
                clipboard.setPrimaryClip(clip);
                Toast.makeText(getContext(), R.string.pairing_key_copied_into_clipboard, Toast.LENGTH_SHORT).show();
            }
        });
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (fragment == this) {
            fragment = null;
        }
    }
}
