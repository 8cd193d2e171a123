/*
 * Shows the image held in ArtDSHelper.selected_image_bitmap and offers three actions from its
 * bottom bar: home, delete and share. It reads shared static state in ArtDSHelper, the bitmap for
 * display and selected_image_path for sharing and deleting, so both must be set before this
 * activity starts. Delete opens a confirmation dialog built on each click, and confirming removes
 * the file and reopens MyWorkActivity. Home and back both close this screen with a fade
 * transition, and home also finishes the running MyWorkActivity instance.
 */
package com.evlalor.gpscamera.apps2019;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.File;

public class ShowImageActivity extends AppCompatActivity {

    String TAG = "ShowImageActivity ::";
    public static Activity show_image_activity;

    Typeface roboto_font_type, app_font_type;

    RelativeLayout rel_home, rel_delete, rel_share;
    ImageView img_my_capture;

    ActionBar actionBar;
    TextView txt_actionTitle;

    Dialog delete_dialog;
    Button btn_delete_yes, btn_delete_no;
    TextView txt_delete_header, txt_delete_message;

    String delete_header, delete_message;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_image);

        setview();

    }

    private void setview() {

        // Any exception during setup, such as a missing font asset, is only printed, so the screen
        // can appear with some views unset or without click listeners.
        try {
            // Fonts are loaded before setupActionbar runs because it applies app_font_type to the
            // toolbar title.
            roboto_font_type = Typeface.createFromAsset(getAssets(), ArtDSHelper.roboto_font_path);
            app_font_type = Typeface.createFromAsset(getAssets(), ArtDSHelper.app_font_path);

            setupActionbar();

            img_my_capture = findViewById(R.id.imageshow_image);
            // When no bitmap has been stored, the ImageView keeps whatever its layout defines.
            if (ArtDSHelper.selected_image_bitmap != null) {
                img_my_capture.setImageBitmap(ArtDSHelper.selected_image_bitmap);
            }

            rel_home = findViewById(R.id.imageshow_rel_home);
            rel_delete = findViewById(R.id.imageshow_rel_delete);
            rel_share = findViewById(R.id.imageshow_rel_share);

            rel_home.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            HomeScreen();


                        }
                    }
            );
            rel_delete.setOnClickListener(new DeleteButtonListener());
            rel_share.setOnClickListener(new ShareButtonListener());

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    protected void ShareImage() {
        // The chooser lets the user pick the target app on each share, and the stream points at
        // the stored file path as a file URI.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file:///" + ArtDSHelper.selected_image_path));
        startActivity(Intent.createChooser(intent, "Share Image via"));
    }

    public void ConformDeleteImageDialog() {

        // A new Dialog is built on every delete click, and the shared fields are overwritten, so
        // the confirm and cancel listeners always act on the most recently shown dialog.
        delete_dialog = new Dialog(ShowImageActivity.this, R.style.TransparentBackground);
        delete_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        delete_dialog.setContentView(R.layout.dialog_conform);

        btn_delete_yes = delete_dialog.findViewById(R.id.dialog_conform_btn_yes);
        btn_delete_no = delete_dialog.findViewById(R.id.dialog_conform_btn_no);

        txt_delete_header = delete_dialog.findViewById(R.id.dialog_conform_txt_header);
        txt_delete_message = delete_dialog.findViewById(R.id.dialog_conform_txt_message);

        btn_delete_yes.setTypeface(app_font_type);
        btn_delete_no.setTypeface(app_font_type);

        txt_delete_header.setTypeface(app_font_type);
        txt_delete_message.setTypeface(app_font_type);

        delete_header = "Delete";
        delete_message = "Are you sure to delete this image?";

        btn_delete_yes.setText("Delete");
        btn_delete_no.setText("Cancel");

        txt_delete_header.setText(delete_header);
        txt_delete_message.setText(delete_message);

        btn_delete_yes.setOnClickListener(new ConfirmDeleteListener());
        btn_delete_no.setOnClickListener(new CancelDeleteListener());

        delete_dialog.show();
    }

    /**
     * Finishes any existing MyWorkActivity before starting a new one, so the old instance is not
     * left beneath the new one, then closes this screen.
     */
    private void MyWorkScreen() {
        if (MyWorkActivity.my_work_activity != null) {
            MyWorkActivity.my_work_activity.finish();
        }
        startActivity(new Intent(ShowImageActivity.this, MyWorkActivity.class));
        finish();
        overridePendingTransition(R.anim.fadein, R.anim.fadeout);
    }

    /************
     * Show action bar
     ****************/
    private void setupActionbar() {

        Toolbar toolbar = findViewById(R.id.toolbar_actionbar);
        txt_actionTitle = findViewById(R.id.toolbar_title);
        txt_actionTitle.setTypeface(app_font_type);
        txt_actionTitle.setText("My Capture");

        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        actionBar.setDisplayShowTitleEnabled(false);

        actionBar.setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.blank_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The toolbar up arrow is handled the same way as the back key; the event is still passed
        // on to the superclass.
        if (item.getItemId() == android.R.id.home) {
            BackScreen();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        BackScreen();
    }

    /*****************
     * private method
     *******************/
    private void BackScreen() {

        finish();
        overridePendingTransition(R.anim.fadein, R.anim.fadeout);
    }

    /**
     * Finishing both MyWorkActivity and this screen, without starting anything, leaves the user on
     * whatever activity lies beneath them.
     */
    private void HomeScreen() {
        if (MyWorkActivity.my_work_activity != null) {
            MyWorkActivity.my_work_activity.finish();
        }

        finish();
        overridePendingTransition(R.anim.fadein, R.anim.fadeout);
    }


    /******************************
     * Click listeners
     **************************/

    class DeleteButtonListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            ConformDeleteImageDialog();
        }
    }

    class ShareButtonListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            ShareImage();
        }
    }


    class ConfirmDeleteListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {

            // The file is removed first, then MyWorkActivity is reopened, and only then is the
            // dialog dismissed; MyWorkScreen runs whether or not the deletion succeeded.
            new File(ArtDSHelper.selected_image_path).delete();
            MyWorkScreen();
            delete_dialog.dismiss();
        }
    }

    class CancelDeleteListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            // Cancelling only closes the dialog; the file and this screen stay as they were.
            delete_dialog.dismiss();
        }
    }
}
