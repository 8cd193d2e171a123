/*
 * Drives MyWorkActivity, ShowImageActivity and demo under Robolectric, using real PNG files
 * written into the captures folder. Each test writes its captures, then opens My Captures through
 * openMyWork. That helper releases the held background load and idles the main looper, which fills
 * the grid. Rows are bound by calling the adapter's getView directly. Confirm dialogs are answered
 * through ShadowDialog's latest dialog. Show Image is reached only by following the intent My
 * Captures starts, with the selection passed through ArtDSHelper's static fields.
 */
package com.evlalor.gpscamera.apps2019;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

/** My Captures, Show Image and the demo screen, run as the app joins them. */
@RunWith(RobolectricTestRunner.class)
public class CapturesScreensTest {

    /**
     * Holds every AsyncTask the screens start until runAll, so a test can see the loading state
     * before the listing ends.
     */
    private final PausedExecutorService executor = new PausedExecutorService();
    private File folder;

    @Before
    public void setUp() {
        // Must run before any activity is built, or the listing would not wait for runAll.
        ShadowPausedAsyncTask.overrideExecutor(executor);
        // Built the same way the screens build it, from external storage, folder_name and
        // save_folder_name. setUp does not create it, so a test can start with the folder missing.
        folder = new File(Environment.getExternalStorageDirectory(),
                ArtDSHelper.folder_name + File.separator + ArtDSHelper.save_folder_name);
    }

    /**
     * Writes a black 8 by 6 PNG under the given name; the name decides the order and the row
     * label, not the pixels.
     */
    private File capture(String name) throws IOException {
        folder.mkdirs();
        File file = new File(folder, name);
        ImageIO.write(new BufferedImage(8, 6, BufferedImage.TYPE_INT_RGB), "png", file);
        return file;
    }

    /**
     * The loader must show while the task is held and be gone once the task has run and its result
     * has been delivered on the main looper.
     */
    private MyWorkActivity openMyWork(Intent intent) {
        MyWorkActivity myWork = Robolectric.buildActivity(MyWorkActivity.class, intent).setup().get();
        assertEquals(View.VISIBLE, myWork.findViewById(R.id.av_loading).getVisibility());
        executor.runAll();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, myWork.findViewById(R.id.av_loading).getVisibility());
        return myWork;
    }

    private GridView grid(Activity myWork) {
        return myWork.findViewById(R.id.mywork_images_gridview);
    }

    /**
     * Passing no recycled view gives a fresh row for each call, bound from the adapter's current
     * list.
     */
    private View row(Activity myWork, int position) {
        return grid(myWork).getAdapter().getView(position, null, grid(myWork));
    }

    private String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * VISIBLE means the screen has treated the folder as empty.
     */
    private int noImages(Activity myWork) {
        return myWork.findViewById(R.id.txt_noimages).getVisibility();
    }

    private void assertShared(Activity screen, File file) {
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share Image via", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        assertEquals(Uri.parse("file:///" + file.getPath()), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    /** Clicks Delete or Cancel on the confirm dialog that is showing. */
    private void answer(boolean delete) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The message is looked up through the decor view, so the dialog's own layout is searched.
        assertEquals("Are you sure to delete this image?", text(dialog.getWindow().getDecorView(), R.id.dialog_conform_txt_message));
        dialog.findViewById(delete ? R.id.dialog_conform_btn_yes : R.id.dialog_conform_btn_no).performClick();
        // Either button must dismiss the dialog.
        assertFalse(dialog.isShowing());
    }

    /**
     * With cap_0800 and cap_0900, position 0 must be cap_0900 labelled 0900, so higher names come
     * first.
     */
    @Test
    public void listsCapturesHighestNameFirst() throws IOException {
        capture("cap_0800.png");
        capture("cap_0900.png");
        MyWorkActivity myWork = openMyWork(null);

        assertEquals("My Captures", text(myWork.getWindow().getDecorView(), R.id.toolbar_title));
        assertEquals(2, grid(myWork).getAdapter().getCount());
        assertEquals("0900", text(row(myWork, 0), R.id.mywork_row_date_time));
        assertEquals("0800", text(row(myWork, 1), R.id.mywork_row_date_time));
        // The thumbnail must already be set once the listing has finished.
        assertNotNull(((ImageView) row(myWork, 0).findViewById(R.id.mywork_row_listImage)).getDrawable());
        assertEquals(View.GONE, noImages(myWork));
    }

    /**
     * A 4000 by 3000 capture must reach the row as 1000 by 750, a quarter of each side, keeping
     * its 4:3 shape.
     */
    @Test
    public void samplesCameraSizedCapturesDown() throws IOException {
        folder.mkdirs();
        ImageIO.write(new BufferedImage(4000, 3000, BufferedImage.TYPE_BYTE_GRAY), "png", new File(folder, "cap_1000.png"));
        Drawable shown = ((ImageView) row(openMyWork(null), 0).findViewById(R.id.mywork_row_listImage)).getDrawable();
        Bitmap bitmap = ((BitmapDrawable) shown).getBitmap();
        assertEquals(1000, bitmap.getWidth());
        assertEquals(750, bitmap.getHeight());
    }

    @Test
    public void showsNoImagesForMissingAndEmptyFolder() {
        // The first open happens before the folder exists, the second after it is created with no
        // files; both must show the empty text.
        assertEquals(View.VISIBLE, noImages(openMyWork(null)));
        folder.mkdirs();
        MyWorkActivity myWork = openMyWork(null);
        assertEquals(View.VISIBLE, noImages(myWork));
        assertEquals("No Images in Folder", text(myWork.getWindow().getDecorView(), R.id.txt_noimages));
    }

    @Test
    public void sharesTheRowsCapture() throws IOException {
        capture("cap_0800.png");
        File newest = capture("cap_0900.png");
        MyWorkActivity myWork = openMyWork(null);
        row(myWork, 1); // binding another row last must not change what row 0 shares
        // Share on row 0 must name the newest file.
        row(myWork, 0).findViewById(R.id.mywork_row_rel_share).performClick();
        assertShared(myWork, newest);
    }

    /**
     * Cancel keeps the file and both rows. Delete on row 0 removes cap_0900, leaving cap_0800 at
     * position 0. Deleting that last row empties the grid and brings back the empty text.
     */
    @Test
    public void deletesARowOnlyAfterConfirming() throws IOException {
        File oldest = capture("cap_0800.png");
        File newest = capture("cap_0900.png");
        MyWorkActivity myWork = openMyWork(null);

        row(myWork, 0).findViewById(R.id.mywork_row_rel_delete).performClick();
        answer(false);
        assertTrue(newest.exists());
        assertEquals(2, grid(myWork).getAdapter().getCount());

        // Row 0 is rebound, so the click goes through a view built from the list as it now stands.
        row(myWork, 0).findViewById(R.id.mywork_row_rel_delete).performClick();
        answer(true);
        assertFalse(newest.exists());
        assertEquals(1, grid(myWork).getAdapter().getCount());
        assertEquals("0800", text(row(myWork, 0), R.id.mywork_row_date_time));
        assertEquals(View.GONE, noImages(myWork));

        row(myWork, 0).findViewById(R.id.mywork_row_rel_delete).performClick();
        answer(true);
        assertFalse(oldest.exists());
        assertEquals(0, grid(myWork).getAdapter().getCount());
        assertEquals(View.VISIBLE, noImages(myWork));
    }

    @Test
    public void backAndUpCloseMyCaptures() {
        MyWorkActivity myWork = openMyWork(null);
        myWork.onBackPressed();
        assertTrue(myWork.isFinishing());

        myWork = openMyWork(null);
        // clickMenuItem sends the home item through onOptionsItemSelected.
        shadowOf(myWork).clickMenuItem(android.R.id.home);
        assertTrue(myWork.isFinishing());
    }

    /**
     * Given a bitmap, the dialog must show that same instance. Given null, it must still show,
     * with a drawable that is not a BitmapDrawable.
     */
    @Test
    public void imageDialogShowsBitmapOrLayoutImage() {
        MyWorkActivity myWork = openMyWork(null);
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        myWork.ShowImageDialog(bitmap);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        Drawable shown = ((ImageView) dialog.findViewById(R.id.dialog_show_image)).getDrawable();
        assertSame(bitmap, ((BitmapDrawable) shown).getBitmap());

        myWork.ShowImageDialog(null);
        dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        shown = ((ImageView) dialog.findViewById(R.id.dialog_show_image)).getDrawable();
        assertNotNull(shown);
        assertFalse(shown instanceof BitmapDrawable);
    }

    /** Taps the newest row of My Captures and opens the Show Image screen that it started. */
    private ShowImageActivity openNewest(MyWorkActivity myWork) {
        // The tap goes to the row's main layout, not to its share or delete areas.
        row(myWork, 0).findViewById(R.id.mywork_row_main_layout).performClick();
        Intent started = shadowOf(myWork).getNextStartedActivity();
        assertEquals(ShowImageActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(ShowImageActivity.class, started).setup().get();
    }

    /**
     * The tap must store the file's path and a bitmap in ArtDSHelper, and Show Image must display
     * that same bitmap and share that file. Home must then finish both screens.
     */
    @Test
    public void openingARowShowsItsCaptureAndHomeClosesBoth() throws IOException {
        capture("cap_0800.png");
        File newest = capture("cap_0900.png");
        MyWorkActivity myWork = openMyWork(null);
        ShowImageActivity show = openNewest(myWork);

        assertEquals(newest.getPath(), ArtDSHelper.selected_image_path);
        assertEquals("My Capture", text(show.getWindow().getDecorView(), R.id.toolbar_title));
        Drawable shown = ((ImageView) show.findViewById(R.id.imageshow_image)).getDrawable();
        assertSame(ArtDSHelper.selected_image_bitmap, ((BitmapDrawable) shown).getBitmap());

        show.findViewById(R.id.imageshow_rel_share).performClick();
        assertShared(show, newest);

        show.findViewById(R.id.imageshow_rel_home).performClick();
        assertTrue(show.isFinishing());
        assertTrue(myWork.isFinishing());
    }

    /**
     * Cancel leaves the file and the screen open. Delete removes the file, finishes both screens
     * and starts a new My Captures, which then lists only cap_0800.
     */
    @Test
    public void showImageDeleteAsksThenReopensMyCaptures() throws IOException {
        capture("cap_0800.png");
        File newest = capture("cap_0900.png");
        MyWorkActivity myWork = openMyWork(null);
        ShowImageActivity show = openNewest(myWork);

        show.findViewById(R.id.imageshow_rel_delete).performClick();
        answer(false);
        assertTrue(newest.exists());
        assertFalse(show.isFinishing());

        show.findViewById(R.id.imageshow_rel_delete).performClick();
        answer(true);
        assertFalse(newest.exists());
        assertTrue(show.isFinishing());
        assertTrue(myWork.isFinishing());
        Intent reopened = shadowOf(show).getNextStartedActivity();
        assertEquals(MyWorkActivity.class.getName(), reopened.getComponent().getClassName());
        // The new screen is built from the intent Show Image started, not from a fresh one.
        MyWorkActivity fresh = openMyWork(reopened);
        assertEquals(1, grid(fresh).getAdapter().getCount());
        assertEquals("0800", text(row(fresh, 0), R.id.mywork_row_date_time));
    }

    @Test
    public void backAndUpCloseShowImage() throws IOException {
        capture("cap_0800.png");
        // With a single capture, openNewest taps that one.
        ShowImageActivity show = openNewest(openMyWork(null));
        show.onBackPressed();
        assertTrue(show.isFinishing());

        show = openNewest(openMyWork(null));
        shadowOf(show).clickMenuItem(android.R.id.home);
        assertTrue(show.isFinishing());
    }

    @Test
    public void demoShowsItsLayout() {
        // The only check is that the layout put exactly one child under the content view.
        demo screen = Robolectric.buildActivity(demo.class).setup().get();
        assertEquals(1, ((ViewGroup) screen.findViewById(android.R.id.content)).getChildCount());
    }
}
