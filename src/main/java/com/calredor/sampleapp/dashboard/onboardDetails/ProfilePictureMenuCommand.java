/*
 * Shows a popup menu anchored to the given view and passes a tap on its profile entry to the
 * listener supplied at construction.
 */
package com.calredor.sampleapp.dashboard.onboardDetails;

import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import com.calredor.sampleapp.R;

public class ProfilePictureMenuCommand {

    private ProfilePictureMenuCommandListener profilePictureMenuCommandListener;

    public ProfilePictureMenuCommand(ProfilePictureMenuCommandListener profilePictureMenuCommandListener) {
        this.profilePictureMenuCommandListener = profilePictureMenuCommandListener;
    }

    public void showMenu(View view) {
        PopupMenu popupMenu = new PopupMenu(view.getContext(), view);
        popupMenu.getMenuInflater().inflate(R.menu.poupup_menu_profile_picture, popupMenu.getMenu());
        // Every item, the profile one included, returns false, so the click is reported as not
        // consumed by this listener.
        popupMenu.setOnMenuItemClickListener((MenuItem item) -> {
            switch (item.getItemId()) {
                case R.id.action_profile:
                    profilePictureMenuCommandListener.onProfileClick();
                    return false;
                default:
                    return false;
            }
        });
        popupMenu.show();
    }

}
