/*
 * Robolectric tests that drive the screens as a user would: clicking views, choosing menu items,
 * and checking the intents, toasts and dialogs that follow. Each test gets a new BackendStub from
 * startBackend, whose data the tests read back after writes, and stopBackend shuts it down. Volley
 * and Picasso deliver on the main looper, so tests that wait for an answer call waitFor, which
 * sleeps and idles the looper in turns. next consumes the intent it returns, so waits use
 * peekNextStartedActivity to leave the intent for the next call. Native graphics mode draws real
 * bitmaps, so pixels can be read.
 */
package com.lorvalix.futurecreations.shivratansharma;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvalix.futurecreations.shivratansharma.BeenClass.SliderImageRow;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.BackendStub;

/** What a user does, run from the app's screens against the backend stand-in in stubs/. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreensTest {
    /**
     * Replaced before every test; a test that stops it early sets it to null so stopBackend skips
     * it.
     */
    BackendStub backend;

    @Before
    public void startBackend() throws Exception {
        backend = new BackendStub();
    }

    @After
    public void stopBackend() {
        if (backend != null) {
            backend.stop();
        }
    }

    /** Idles the main looper and Robolectric's clock until done holds, for at most ten seconds. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Runs at most 400 rounds; each sleeps 25 ms and advances the looper clock by 50 ms, about
        // ten seconds of real time in all. It returns quietly on timeout, and the next assertion
        // reports the failure.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        // setup runs create through resume and makes the screen visible, so any request made in
        // onCreate is already queued when this returns.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static Intent next(Activity activity) {
        // Removes the intent it returns, so a second call gives the next started intent or null.
        return shadowOf(activity).getNextStartedActivity();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void homeOpensEachScreen() {
        Home home = start(Home.class, null);
        // The buttons and screens arrays line up by index.
        int[] buttons = {R.id.HomeMilestones, R.id.HomeNewsAndMedia, R.id.HomeAdmin, R.id.HomeContactUs};
        Class<?>[] screens = {Milestones.class, NewsAndMedia.class, Admin.class, ContactUs.class};
        for (int i = 0; i < buttons.length; i++) {
            home.findViewById(buttons[i]).performClick();
            Intent in = next(home);
            assertEquals(screens[i].getName(), in.getComponent().getClassName());
            // Building each target with the intent that was really sent shows that it can be
            // created from that intent.
            assertNotNull(Robolectric.buildActivity(screens[i].asSubclass(Activity.class), in).setup().get().getWindow());
        }
        assertEquals("Contact Us", start(ContactUs.class, null).getTitle());
    }

    @Test
    public void milestoneImagesOpenTheirScreensWhoseUpAndBackLeadToMilestones() {
        Milestones milestones = start(Milestones.class, null);
        int[] images = {R.id.Milestone_Eduction, R.id.Milestone_Farmer, R.id.Milestone_Hospitals, R.id.Milestone_Water,
                R.id.Milestone_Road, R.id.Milestone_Games, R.id.Milestone_Others};
        Class<?>[] screens = {Milestone_Eduction.class, MilestoneFarmer.class, MilestoneHospital.class, MilestoneWater.class,
                MilestoneRode.class, MileStoneGames.class, MilestoneOthers.class};
        String[] titles = {"Education", "Farmer Development", "Hospitals Development", "Water Development",
                "Transportation Development", "Games Development", "Other Developments"};
        for (int i = 0; i < images.length; i++) {
            milestones.findViewById(images[i]).performClick();
            Intent in = next(milestones);
            assertEquals(screens[i].getName(), in.getComponent().getClassName());
            Activity screen = Robolectric.buildActivity(screens[i].asSubclass(Activity.class), in).setup().get();
            assertEquals(titles[i], screen.getTitle());
            // Clicking android.R.id.home simulates Up.
            shadowOf(screen).clickMenuItem(android.R.id.home);
            assertEquals(Milestones.class.getName(), next(screen).getComponent().getClassName());
            // The intent from Up was already consumed above, so the next call checks the one
            // started by back.
            screen.onBackPressed();
            assertEquals(Milestones.class.getName(), next(screen).getComponent().getClassName());
        }
    }

    @Test
    public void menuLeadsHomeToContactUsAndToTheDevelopers() {
        Class<?>[] screens = {Home.class, Milestones.class, MilestoneFarmer.class, ContactUs.class, DetailViewNewsAndMedia.class};
        for (Class<?> screen : screens) {
            // With an empty Intent, DetailViewNewsAndMedia hides its image and shows the date for
            // 0 seconds, so it still builds.
            Activity activity = start(screen.asSubclass(Activity.class), new Intent());
            shadowOf(activity).clickMenuItem(R.id.main_home);
            assertEquals(Home.class.getName(), next(activity).getComponent().getClassName());
            shadowOf(activity).clickMenuItem(R.id.contact);
            assertEquals(ContactUs.class.getName(), next(activity).getComponent().getClassName());
            shadowOf(activity).clickMenuItem(R.id.contactDevelopers);
            // For the developers item only the ACTION_VIEW action is checked.
            assertEquals(Intent.ACTION_VIEW, next(activity).getAction());
        }
    }

    @Test
    public void adminRefusesABadEmailAndAShortPasswordWithoutSending() throws Exception {
        Admin admin = start(Admin.class, null);
        EditText id = admin.findViewById(R.id.AdminId);
        EditText password = admin.findViewById(R.id.AdminPassword);
        // "admin" is not an email address, so the error is expected on AdminId; the next attempt
        // fixes the id and shortens the password.
        id.setText("admin");
        password.setText("admin123");
        admin.findViewById(R.id.AdminLogin).performClick();
        assertEquals("Please enter a valid Email ID/ Mobile Number", id.getError().toString());
        id.setText("admin@example.com");
        password.setText("admin");
        admin.findViewById(R.id.AdminLogin).performClick();
        assertEquals("Please enter a valid Password", password.getError().toString());
        // Waits and idles so a reply would have arrived; the absence of both a toast and a started
        // screen means nothing followed the refusals.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowToast.getTextOfLatestToast());
        assertNull(next(admin));
    }

    @Test
    public void adminHomePageAsksForLoginWithoutTokenAndElseOffersSliderImages() {
        AdminHomePage page = start(AdminHomePage.class, null);
        assertEquals(Admin.class.getName(), next(page).getComponent().getClassName());
        // commit writes synchronously, so the second start below reads the Token; the file name
        // must match AdminHomePage's.
        RuntimeEnvironment.getApplication().getSharedPreferences("myprefrences", Context.MODE_PRIVATE).edit()
                .putString("Token", "t").putString("UserID", "U1001").commit();
        // A new instance, since the first one finished itself.
        page = start(AdminHomePage.class, null);
        page.findViewById(R.id.SliderImages).performClick();
        assertEquals(AdminImageView.class.getName(), next(page).getComponent().getClassName());
    }

    @Test
    public void newsDetailShowsItsExtras() {
        Intent in = new Intent().putExtra("NewsMediaDescription", "Road completed")
                .putExtra("ImageFileURL", "").putExtra("UpdatedDate", 0L);
        DetailViewNewsAndMedia detail = start(DetailViewNewsAndMedia.class, in);
        assertEquals("News : Road completed", text(detail, R.id.DetailDescription));
        assertEquals(View.GONE, detail.findViewById(R.id.DetailImage).getVisibility());
        // The expected text uses the same pattern and the default time zone, so it matches
        // wherever the test runs.
        assertEquals(text(detail, R.id.DetailDate), "Created Date :" + new java.text.SimpleDateFormat("dd MMMM yyyy hh:mm a").format(new java.util.Date(0)));
    }

    @Test
    public void updateNeedsAnAddressAndSendsNothingWithout() throws Exception {
        Intent in = new Intent().putExtra("ImageUrl", "http://localhost:18086/files/slider1.png")
                .putExtra("ImageId", "I1").putExtra("DocID", "D1");
        SliderUpdateImage update = start(SliderUpdateImage.class, in);
        // Clicked with the address field left empty.
        update.findViewById(R.id.UpdateImageButton).performClick();
        assertNotNull(((EditText) update.findViewById(R.id.NewImageUrl)).getError());
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowToast.getTextOfLatestToast());
        // The first image of the first campaign document still holds its original address, so no
        // PUT reached the backend.
        assertEquals("http://localhost:18086/files/slider1.png", backend.data.getJSONArray("campaign").getJSONObject(0)
                .getJSONArray("CampaignImages").getJSONObject(0).getString("ImageFileURL"));
    }

    @Test
    public void loginStoresTokenAndOpensAdminHomePageOrRefusesWrongCredentials() throws Exception {
        Admin admin = start(Admin.class, null);
        ((EditText) admin.findViewById(R.id.AdminId)).setText("admin@example.com");
        ((EditText) admin.findViewById(R.id.AdminPassword)).setText("wrong-password");
        admin.findViewById(R.id.AdminLogin).performClick();
        // Any toast will do here, because this Admin has shown none before.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Invalid Login Credentials", ShadowToast.getTextOfLatestToast());
        assertNull(next(admin));

        ((EditText) admin.findViewById(R.id.AdminPassword)).setText("admin123");
        admin.findViewById(R.id.AdminLogin).performClick();
        // Peeks instead of popping, so the next call below still receives the intent.
        waitFor(() -> shadowOf(admin).peekNextStartedActivity() != null);
        assertEquals(AdminHomePage.class.getName(), next(admin).getComponent().getClassName());
        assertEquals("Login Success", ShadowToast.getTextOfLatestToast());
        SharedPreferences prefs = admin.getSharedPreferences("myprefrences", Context.MODE_PRIVATE);
        assertEquals("U1001", prefs.getString("UserID", null));
        // Only the presence of the Token is checked, because its value comes from the backend.
        assertNotNull(prefs.getString("Token", null));
    }

    @Test
    public void newsListsOneRowPerPictureAndATappedRowOpensItsDetail() throws Exception {
        // turned while loading (the backend holds its answer): the old screen's dialog goes with it
        NewsAndMedia news;
        Dialog loading;
        // recreate destroys the first instance inside this block, before its list has an adapter,
        // and the dialog taken from it must then be hidden.
        synchronized (backend) {
            ActivityController<NewsAndMedia> turned = Robolectric.buildActivity(NewsAndMedia.class).setup();
            // Taken right after setup, this is the first instance's loading dialog.
            loading = ShadowDialog.getLatestDialog();
            news = turned.recreate().get();
        }
        assertFalse(loading.isShowing());
        ListView list = news.findViewById(R.id.NewsAndMediaList);
        // The recreated instance's own request fills its list.
        waitFor(() -> list.getAdapter() != null);
        assertEquals(3, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Arjun Mehta", ((TextView) row.findViewById(R.id.NAMname)).getText().toString());
        assertEquals("News : New school building opened", ((TextView) row.findViewById(R.id.NewsAndMediaDescription)).getText().toString());
        assertTrue(((TextView) row.findViewById(R.id.CreatedDate)).getText().toString().startsWith("Created Date :"));
        assertEquals(View.VISIBLE, row.findViewById(R.id.NewsAndMediaImageView).getVisibility());
        // Row 2 is the item that has no picture.
        View empty = list.getAdapter().getView(2, null, list);
        assertEquals(View.GONE, empty.findViewById(R.id.NewsAndMediaImageView).getVisibility());
        // Passing row 2's view back as convertView for row 0 checks that the adapter makes the
        // image visible again on reused rows, not only hides it.
        assertEquals(View.VISIBLE, list.getAdapter().getView(0, empty, list).findViewById(R.id.NewsAndMediaImageView).getVisibility());

        // Position 1 is the second news item.
        shadowOf(list).performItemClick(1);
        Intent in = next(news);
        assertEquals(DetailViewNewsAndMedia.class.getName(), in.getComponent().getClassName());
        assertEquals("New school building opened", in.getStringExtra("NewsMediaDescription"));
        assertEquals("http://localhost:18086/files/news2.png", in.getStringExtra("ImageFileURL"));
        // UpdatedDate is passed on as a long count of seconds.
        assertEquals(1735689600L, in.getLongExtra("UpdatedDate", 0));
        DetailViewNewsAndMedia detail = start(DetailViewNewsAndMedia.class, in);
        ImageView picture = detail.findViewById(R.id.DetailImage);
        // Picasso loads the picture from the backend asynchronously.
        waitFor(() -> picture.getDrawable() != null);
        assertNotNull(picture.getDrawable());
    }

    /** Opens the slider images list and waits until its rows are shown. */
    static ListView sliderList() throws InterruptedException {
        AdminImageView view = start(AdminImageView.class, null);
        ListView list = view.findViewById(R.id.SliderImageList);
        waitFor(() -> list.getAdapter() != null);
        // populateItems lays out the child views so getChildAt returns rows.
        shadowOf(list).populateItems();
        return list;
    }

    static List<String> rows(ListView list) {
        List<String> rows = new ArrayList<>();
        // The list's context is the AdminImageView, whose rowDetails are read directly.
        for (SliderImageRow row : ((AdminImageView) list.getContext()).rowDetails) {
            rows.add(row.getDocID() + "/" + row.getId() + " " + row.getImageFileURL());
        }
        return rows;
    }

    @Test
    public void sliderImagesListOneRoundThumbnailPerPicture() throws Exception {
        ListView list = sliderList();
        // Two documents flatten into three rows: D1's two images first, then D2's one.
        assertEquals(Arrays.asList("D1/I1 http://localhost:18086/files/slider1.png", "D1/I2 http://localhost:18086/files/slider2.png",
                "D2/I3 http://localhost:18086/files/slider3.png"), rows(list));
        ImageView thumbnail = list.getChildAt(0).findViewById(R.id.SliderImage);
        waitFor(() -> thumbnail.getDrawable() != null);
        Bitmap round = ((BitmapDrawable) thumbnail.getDrawable()).getBitmap();
        // The thumbnail is square, with a transparent corner outside the circle and an opaque
        // centre.
        assertEquals(round.getWidth(), round.getHeight());
        assertEquals(0, Color.alpha(round.getPixel(0, 0)));
        assertEquals(255, Color.alpha(round.getPixel(round.getWidth() / 2, round.getHeight() / 2)));
    }

    @Test
    public void deleteAsksFirstThenRemovesTheImage() throws Exception {
        ListView list = sliderList();
        View delete = list.getChildAt(0).findViewById(R.id.DeleteImage);
        delete.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        // The first document still has two images after the cancel.
        assertEquals(3, backend.data.getJSONArray("campaign").getJSONObject(0).getJSONArray("CampaignImages").length() + 1);

        delete.performClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits until the result dialog replaces the confirmation dialog.
        waitFor(() -> ShadowDialog.getLatestDialog() != ask);
        AlertDialog done = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Successfully Deleted Image.", ((TextView) done.findViewById(android.R.id.message)).getText().toString());
        // This dialog's negative button starts a new AdminImageView.
        done.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent in = next((Activity) list.getContext());
        assertEquals(AdminImageView.class.getName(), in.getComponent().getClassName());
        // The freshly loaded list no longer contains D1/I1.
        assertEquals(Arrays.asList("D1/I2 http://localhost:18086/files/slider2.png", "D2/I3 http://localhost:18086/files/slider3.png"),
                rows(sliderList()));

        // the old list still holds the deleted image: deleting it again gets another code
        delete.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Something Went Wrong Please Try Again", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void updateSendsTheNewAddressAndTheListShowsIt() throws Exception {
        ListView list = sliderList();
        // The second row is D1/I2.
        list.getChildAt(1).findViewById(R.id.UpdateImage).performClick();
        Intent in = next((Activity) list.getContext());
        assertEquals("D1", in.getStringExtra("DocID"));
        assertEquals("I2", in.getStringExtra("ImageId"));
        SliderUpdateImage update = start(SliderUpdateImage.class, in);
        ImageView current = update.findViewById(R.id.CurrentImage);
        waitFor(() -> current.getDrawable() != null);
        assertNotNull(current.getDrawable());
        ((EditText) update.findViewById(R.id.NewImageUrl)).setText("http://localhost:18086/files/slider4.png");
        update.findViewById(R.id.UpdateImageButton).performClick();
        waitFor(() -> shadowOf(update).peekNextStartedActivity() != null);
        assertEquals("Successfully Updated Image.", ShadowToast.getTextOfLatestToast());
        assertEquals(AdminImageView.class.getName(), next(update).getComponent().getClassName());
        // Index 1 is still D1/I2, now with the new address, so the image kept its place.
        assertEquals("D1/I2 http://localhost:18086/files/slider4.png", rows(sliderList()).get(1));

        // an image the backend does not hold gets another code
        SliderUpdateImage unknown = start(SliderUpdateImage.class, new Intent(in).putExtra("ImageId", "I9"));
        ((EditText) unknown.findViewById(R.id.NewImageUrl)).setText("http://localhost:18086/files/slider4.png");
        unknown.findViewById(R.id.UpdateImageButton).performClick();
        // Waits for this exact text, because the earlier success toast already makes the latest
        // toast non-null.
        waitFor(() -> "Something Went Wrong Please Try Again".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Something Went Wrong Please Try Again", ShadowToast.getTextOfLatestToast());
        // A failed update starts no screen.
        assertNull(next(unknown));
    }

    @Test
    public void withoutServerNewsShowsTheConnectionToast() throws Exception {
        backend.stop();
        // Set to null so stopBackend does not stop it a second time.
        backend = null;
        start(NewsAndMedia.class, null);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // NewsAndMedia shows the same connection message as AdminImageView's error path.
        assertEquals("Check Your Internet Connection server Couldn't Connect Right Now Please Try Again", ShadowToast.getTextOfLatestToast());
    }
}
