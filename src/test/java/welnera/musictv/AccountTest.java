/*
 * Runs the account hub (ProfileFragment) and the screens it opens against the test backend: guest
 * and signed-in views, profile editing with a picked and cropped avatar, password change, gallery
 * upload and full-photo paging, gifts, bought songs, transaction history and clearing local data.
 * The helpers at the end carry the shared steps: opening the hub by clicking the profile area,
 * signing in through the log-in popup and FacebookActivity with the id and name set as system
 * properties, answering the gallery pick and running CropImageActivity for real, and finding the
 * current backend user by the token saved in preferences.
 */
package welnera.musictv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.facebook.FacebookActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import musictv.backend.Store;
import welnera.musictv.activity.ActivityFullPhoto;
import welnera.musictv.activity.MainActivity;
import welnera.musictv.dialog.message.MessageDialogPopupFragment;
import welnera.musictv.dialog.profile.BeatBoughtDialogFragment;
import welnera.musictv.dialog.profile.ChangePasswordDialogFragment;
import welnera.musictv.dialog.profile.GalleryDialogFragment;
import welnera.musictv.dialog.profile.HistoryTransactionDialogFragment;
import welnera.musictv.dialog.profile.UsersGiftDialogFragment;
import welnera.musictv.dialog.StringPopupFragment;
import welnera.musictv.dialog.profile.AboutDialogFragment;
import welnera.musictv.dialog.profile.DialogEditValue;
import welnera.musictv.dialog.profile.EditProfileDialogFragment;
import welnera.musictv.dialog.profile.LoginPopupFragment;
import welnera.musictv.dialog.profile.WebDialogFragment;
import welnera.musictv.dialog.sing.SongDetailDialogFragment;
import welnera.musictv.fragment.footer.profile.ProfileFragment;
import welnera.musictv.model.song.Record;
import welnera.musictv.model.song.RecordDraft;
import welnera.musictv.model.user.Gallery;
import welnera.musictv.model.user.UserGift;
import welnera.musictv.request.GalleryRequest;
import welnera.musictv.request.callback.OnResponseListener;
import welnera.musictv.utils.Constant;
import welnera.musictv.utils.RealmUtils;
import welnera.musictv.utils.Utils;
import welnera.musictv.utils.PermissionsUtils;
import welnera.musictv.utils.cropimage.CropImageActivity;
import welnera.musictv.utils.sharedpreferences.SharedPreferenceHelper;

/** The account hub and what it opens. */
public class AccountTest extends AppTestBase {

    @Test
    public void hubShowsTheAccountAndItsEntriesForAGuestThenASignedInUser() {
        MainActivity main = startApp();
        ProfileFragment hub = openHub(main);
        View root = hub.requireView();
        Store.User guest = me();
        // The guest's summary shows "ID: " with the backend id of the guest account.
        waitFor("the summary", () -> texts(root).contains("ID: " + guest.id));
        assertEquals(main.getString(R.string.log_in), this.<TextView>view(root, R.id.btnLogin).getText().toString());
        assertEquals(View.GONE, view(root, R.id.btnGifts).getVisibility());
        // For a guest the bought-songs entry leads to the log-in popup instead of a list.
        tap(view(root, R.id.btnSongBought));
        waitForFragment(main, LoginPopupFragment.class);

        tap(view(root, R.id.btnTutorial));
        assertEquals("http://music.example/huong-dan-su-dung", waitForFragment(hub, WebDialogFragment.class).requireArguments().getString("dialog.url"));
        tap(view(root, R.id.btnAbout));
        assertTrue(texts(waitForFragment(hub, AboutDialogFragment.class).requireView()).contains("0.5.5"));
        tap(view(root, R.id.btnAppSupport));
        // The support entry starts a chooser; the mail intent sits inside it as EXTRA_INTENT.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("support@music.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        tap(view(root, R.id.btnRateApp));
        // Rate app is started through the application context, so it is read from the
        // application's shadow instead of the activity's.
        assertEquals("market://details?id=welnera.musictv",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
        tap(view(root, R.id.btnMoreApp));
        assertTrue(shadowOf(main).getNextStartedActivity().getDataString().contains("play.google.com/store/apps/developer"));

        // After sign-in the same hub view updates: the name appears, the button reads Log out,
        // Gifts shows, and the backend user carries the given Facebook id.
        signIn(main, "h1-fb", "Hana Hub");
        waitFor("the signed-in summary", () -> texts(root).contains("Hana Hub"));
        assertEquals(main.getString(R.string.log_out), this.<TextView>view(root, R.id.btnLogin).getText().toString());
        assertEquals(View.VISIBLE, view(root, R.id.btnGifts).getVisibility());
        assertEquals("h1-fb", me().facebookId);
    }

    /** The name box of the profile editor still hands its value on after the screen is recreated, as on rotation. */
    @Test
    public void theNameBoxWorksAfterTheScreenIsRecreated() {
        ActivityController<MainActivity> screen = FeedTest.mainAs("Minh Le");
        // Runs the pending main-looper work so the activity has finished starting before the hub
        // is opened.
        shadowOf(Looper.getMainLooper()).idle();
        tap(view(openHub(screen.get()).requireView(), R.id.btnEditProfile));
        EditProfileDialogFragment edit = waitForFragment(screen.get(), EditProfileDialogFragment.class);
        tap(view(edit.requireView(), R.id.rlName));
        waitForFragment(edit, DialogEditValue.class);
        // Recreating rebuilds the activity and its fragments as new instances, so edit and the
        // first box are stale and both are fetched again.
        screen.recreate();
        EditProfileDialogFragment again = waitForFragment(screen.get(), EditProfileDialogFragment.class);
        DialogEditValue box = waitForFragment(again, DialogEditValue.class);
        ((TextView) box.requireView().findViewById(R.id.ed_name)).setText("Minh Again");
        tap(box.requireView().findViewById(R.id.btnEdit));
        // The value typed in the restored box reaches the name row of the restored editor.
        assertEquals("Minh Again", this.<TextView>view(again.requireView(), R.id.tvName).getText().toString());
    }

    @Test
    public void editProfileSavesNameStatusGenderBirthdayAndACroppedAvatar() throws Exception {
        MainActivity main = startApp();
        signIn(main, "h2-fb", "Edna Before");
        ProfileFragment hub = openHub(main);
        tap(view(hub.requireView(), R.id.btnEditProfile));
        EditProfileDialogFragment edit = waitForFragment(main, EditProfileDialogFragment.class);
        View root = edit.requireView();
        assertTrue(texts(root).contains("Edna Before"));
        // Region is shown as Vietnam for this user without any edit.
        assertEquals("Vietnam", this.<TextView>view(root, R.id.tvRegion).getText().toString());
        editValue(edit, R.id.rlName, "Edna After");
        editValue(edit, R.id.rlStt, "singing daily");
        tap(view(root, R.id.rlGender));
        // Item 1 of the gender list is saved on the server as "F".
        clickItem(waitForFragment(edit, StringPopupFragment.class).requireView().findViewById(R.id.rcData), 1);
        tap(view(root, R.id.rlDOB));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, so 6 is July: shown as 14/07/1995 and saved as
        // 1995-07-14.
        picker.updateDate(1995, 6, 14);
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        // Runs the date callback queued by the positive button.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("14/07/1995", this.<TextView>view(root, R.id.tvDOB).getText().toString());

        grantPhotoPermissions();
        tap(view(root, R.id.rlAvatar));
        // Item 1 of the avatar list starts the gallery pick that pickAndCrop answers.
        clickItem(waitForFragment(edit, StringPopupFragment.class).requireView().findViewById(R.id.rcData), 1);
        // The picked file is a 64x48 red PNG; CropImageActivity writes the result that the editor
        // then uploads.
        pickAndCrop(main, Uri.fromFile(photoFile(main)));
        tap(view(root, R.id.tvOK));
        waitFor("the update", () -> main.getString(R.string.edit_profile_update_successful).equals(ShadowToast.getTextOfLatestToast()));
        Store.User user = me();
        assertEquals("Edna After", user.name);
        assertEquals("singing daily", user.mood);
        assertEquals("F", user.gender);
        assertEquals("1995-07-14", user.birthday);
        // The uploaded avatar is stored under uploads/avatar/; the message shows the actual path
        // if not.
        assertTrue(user.avatar, user.avatar.startsWith("uploads/avatar/"));
        waitFor("the hub showing the new name", () -> texts(hub.requireView()).contains("Edna After"));

        tap(view(root, R.id.ivBack));
        tap(view(hub.requireView(), R.id.btnEditProfile));
        // Waits until the closed editor's view is gone, so the next lookup finds the new editor
        // instead of the old one.
        waitFor("the dialog again", () -> edit.getView() == null);
        View again = waitForFragment(main, EditProfileDialogFragment.class).requireView();
        // The reopened editor loads the saved mood and birthday.
        assertTrue(texts(again), texts(again).contains("singing daily\n") && texts(again).contains("14/07/1995"));
        // Changes the birthday on the server behind the editor; OK sends the date it shows, so the
        // server goes back to 1995-07-14.
        user.birthday = "2000-01-02";
        tap(view(again, R.id.tvOK));
        waitFor("the second update", () -> "1995-07-14".equals(me().birthday));
        tap(view(again, R.id.ivBack));
    }

    @Test
    public void changePasswordChecksTheFieldsThenSendsTheNewPassword() {
        MainActivity main = startApp();
        signIn(main, "h3-fb", "Pat Word");
        tap(view(openHub(main).requireView(), R.id.btnEditProfile));
        EditProfileDialogFragment edit = waitForFragment(main, EditProfileDialogFragment.class);
        tap(view(edit.requireView(), R.id.rlPassword));
        View root = waitForFragment(edit, ChangePasswordDialogFragment.class).requireView();
        this.<TextView>view(root, R.id.edOldPassword).setText("old");
        this.<TextView>view(root, R.id.edNewPassword).setText("new-secret");
        tap(view(root, R.id.btnChange));
        // With the retype field empty the change is refused with the you_need_type toast.
        assertEquals(main.getString(R.string.you_need_type), ShadowToast.getTextOfLatestToast());
        this.<TextView>view(root, R.id.edReTypePassword).setText("new-secrets");
        tap(view(root, R.id.btnChange));
        // A retype that differs gives the mismatch toast and sends nothing, so the server password
        // is still null.
        assertEquals(main.getString(R.string.new_password_not_match), ShadowToast.getTextOfLatestToast());
        assertEquals(null, me().password);

        this.<TextView>view(root, R.id.edReTypePassword).setText("new-secret");
        tap(view(root, R.id.btnChange));
        waitFor("the change", () -> main.getString(R.string.change_password_success).equals(ShadowToast.getTextOfLatestToast()));
        // The server keeps the MD5 of the new password with the fixed suffix appended, not the
        // plain text.
        assertEquals(Utils.getMD5Code("new-secret" + "SALT_PLACEHOLDER"), me().password);
        tap(view(edit.requireView(), R.id.ivBack));
    }

    @Test
    public void ownGalleryListsAnUploadedPhotoAndFullPhotoPagesThroughIt() throws Exception {
        MainActivity main = startApp();
        ProfileFragment hub = openHub(main);
        tap(view(hub.requireView(), R.id.btnGallery));
        // A guest tapping the gallery gets the log-in popup first.
        waitForFragment(main, LoginPopupFragment.class);
        signIn(main, "h4-fb", "Gail Lery");
        tap(view(hub.requireView(), R.id.btnGallery));
        GalleryDialogFragment gallery = waitForFragment(hub, GalleryDialogFragment.class);
        View root = gallery.requireView();
        RecyclerView list = view(root, R.id.rcData);
        waitFor("the empty gallery", () -> view(root, R.id.tvNone).getVisibility() == View.VISIBLE);
        grantPhotoPermissions();
        Uri photo = Uri.fromFile(photoFile(main));
        // Uploads the same photo twice, each time through item 1 of the upload list and a gallery
        // pick, waiting for the list to reach i items.
        for (int i = 1; i <= 2; i++) {
            tap(view(root, R.id.btnUploadPhoto));
            clickItem(waitForFragment(gallery, StringPopupFragment.class).requireView().findViewById(R.id.rcData), 1);
            pick(main, photo);
            // A final copy of i, since the lambda below cannot use the changing loop variable.
            int count = i;
            waitFor("photo " + i + " listed", () -> list.getAdapter().getItemCount() == count);
        }
        assertEquals(View.GONE, view(root, R.id.tvNone).getVisibility());
        assertEquals(2, me().gallery.size());

        List<Gallery> photos = new ArrayList<>();
        // Reads the gallery back through the request, then hands it to Application, where
        // ActivityFullPhoto gets its photos.
        GalleryRequest.newInstance().getGallery(me().id, new OnResponseListener<List<Gallery>>() {
            public void onSuccess(List<Gallery> data) { photos.addAll(data); }
            public void onFail(String message) { }
        });
        waitFor("the gallery", () -> photos.size() == 2);
        Application.getInstance().setGalleries(photos);
        // Opened at index 1, whose title counts from 1 as "2/2"; paging to 0 gives "1/2".
        ActivityFullPhoto full = Robolectric.buildActivity(ActivityFullPhoto.class,
                new Intent(main, ActivityFullPhoto.class).putExtra(ActivityFullPhoto.CURRENT_POSITION, 1)).setup().get();
        TextView title = full.findViewById(R.id.tvTitle);
        assertEquals("2/2", title.getText().toString());
        ((ViewPager) full.findViewById(R.id.vpFullPhoto)).setCurrentItem(0, false);
        assertEquals("1/2", title.getText().toString());
    }

    @Test
    public void giftsReceivedSongsBoughtAndTransactionHistory() {
        MainActivity main = startApp();
        signIn(main, "h5-fb", "Gina Gift");
        UserGift.Gift gift = Application.getInstance().getGifts().get(0);
        Store.Song song = backend.songs().get(0);
        // Seeds the backend directly: three of the first gift received and the first song bought.
        me().giftsReceived.put(gift.getGiftId(), 3);
        me().boughtSongs.add(song.id);
        View hub = openHub(main).requireView();
        // The hub fragment is the parent whose child fragment manager shows the dialogs below.
        ProfileFragment hubFragment = waitForFragment(main, ProfileFragment.class);

        tap(view(hub, R.id.btnGifts));
        View gifts = waitForFragment(hubFragment, UsersGiftDialogFragment.class).requireView();
        waitFor("the gift", () -> texts(gifts).contains(gift.getGiftName()));
        tap(view(hub, R.id.btnSongBought));
        BeatBoughtDialogFragment bought = waitForFragment(hubFragment, BeatBoughtDialogFragment.class);
        RecyclerView songs = view(bought.requireView(), R.id.rcData);
        waitFor("the bought song", () -> songs.getAdapter() != null && songs.getAdapter().getItemCount() == 1);
        assertTrue(texts(songs).contains(song.name));
        clickItem(songs, 0);
        waitForFragment(bought, SongDetailDialogFragment.class);

        tap(view(hub, R.id.btnHistoryTransaction));
        HistoryTransactionDialogFragment history = waitForFragment(hubFragment, HistoryTransactionDialogFragment.class);
        // Advances the main looper one second before reading the web view placed in the container.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        ViewGroup container = view(history.requireView(), R.id.container);
        // The history page URL carries the user's token.
        assertEquals("http://media.example/history.php?token=" + me().token,
                shadowOf((WebView) container.getChildAt(0)).getLastLoadedUrl());
    }

    @Test
    public void clearLocalDataDeletesDraftsAndTheChosenFilesAfterConfirming() throws Exception {
        MainActivity main = startApp();
        grantPhotoPermissions();
        // Creates empty beat and draft files in the app's folders, plus a draft row in Realm.
        File beat = new File(Constant.RECORD_URI.MUSIC_TV_360_DIRECTORY_BEAT, "beat.mp3");
        File draftFile = new File(Constant.RECORD_URI.MUSIC_TV_360_DIRECTORY_DRAFT, "draft.m4a");
        for (File f : new File[]{beat, draftFile}) {
            f.getParentFile().mkdirs();
            f.createNewFile();
        }
        RealmUtils.copyToRealm(new RecordDraft(7, draftFile.getPath(), false, new Record()));
        ProfileFragment hub = openHub(main);

        // Choice 2 is cancel and opens no confirmation.
        chooseClear(hub, 2);
        assertFalse("cancel asks nothing", hub.getChildFragmentManager().getFragments().stream().anyMatch(f -> f instanceof MessageDialogPopupFragment));
        chooseClear(hub, 0);
        // Choice 0 followed by Cancel in the confirmation deletes nothing.
        tap(waitForFragment(hub, MessageDialogPopupFragment.class).requireView().findViewById(R.id.btnCancel));
        assertTrue(beat.exists());
        chooseClear(hub, 0);
        // Choice 0 confirmed clears the Realm drafts and the beat file but leaves the draft
        // recording file.
        tap(waitForFragment(hub, MessageDialogPopupFragment.class).requireView().findViewById(R.id.btnOK));
        assertEquals(main.getString(R.string.msg_delete_user_data_successful), ShadowToast.getTextOfLatestToast());
        assertTrue(RealmUtils.where(RecordDraft.class).findAll().isEmpty());
        assertFalse(beat.exists());
        assertTrue(draftFile.exists());
        // Choice 1 confirmed removes the app's whole folder.
        chooseClear(hub, 1);
        tap(waitForFragment(hub, MessageDialogPopupFragment.class).requireView().findViewById(R.id.btnOK));
        assertFalse(new File(Constant.RECORD_URI.MUSIC_TV_360_DIRECTORY).exists());
    }

    // ---- helpers

    private static void chooseClear(ProfileFragment hub, int choice) {
        // Opens the clear menu from the hub and taps the list item at choice.
        tap(hub.requireView().findViewById(R.id.btnProfileClear));
        clickItem(waitForFragment(hub, StringPopupFragment.class).requireView().findViewById(R.id.rcData), choice);
    }

    private static void editValue(Fragment host, int row, String value) {
        // Opens the DialogEditValue of the given row, types the value and confirms it.
        tap(host.requireView().findViewById(row));
        DialogEditValue dialog = waitForFragment(host, DialogEditValue.class);
        ((TextView) dialog.requireView().findViewById(R.id.ed_name)).setText(value);
        tap(dialog.requireView().findViewById(R.id.btnEdit));
    }

    static void grantPhotoPermissions() {
        // Grants the photo permissions on both application objects, the runtime one and the one
        // PermissionsUtils.context holds.
        String[] all = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(all);
        shadowOf((android.app.Application) PermissionsUtils.context).grantPermissions(all);
    }

    static File photoFile(Activity activity) throws Exception {
        // A 64x48 solid red PNG in the files folder, written again on each call.
        File file = new File(activity.getFilesDir(), "picked.png");
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Answers the gallery pick the app started with the photo. */
    static void pick(Activity host, Uri photo) {
        ShadowActivity shadow = shadowOf(host);
        Intent pick = shadow.getNextStartedActivity();
        // Fails unless the next activity the app started is ACTION_PICK; the result carries the
        // photo URI as its data.
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
        // Runs the result handling queued on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Answers the gallery pick with the photo, then runs the crop step the app starts. */
    static void pickAndCrop(Activity host, Uri photo) {
        pick(host, photo);
        ShadowActivity shadow = shadowOf(host);
        Intent crop = shadow.getNextStartedActivity();
        // After the pick the app must start CropImageActivity; it is run for real and its result
        // code and intent, RESULT_OK or Crop.RESULT_ERROR with the error, are handed back.
        assertEquals(CropImageActivity.class.getName(), crop.getComponent().getClassName());
        Activity cropper = Robolectric.buildActivity(CropImageActivity.class, crop).setup().get();
        shadow.receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Store.User me() {
        // Finds the backend user by the token saved under "user_token".
        return backend.findUserByToken(SharedPreferenceHelper.getString("user_token", ""));
    }

    @SuppressWarnings("unchecked")
    private <T extends View> T view(View root, int id) {
        return (T) root.findViewById(id);
    }

    private static ProfileFragment openHub(MainActivity main) {
        // The hub opens by clicking the profile area, and the ProfileFragment is returned once it
        // is shown.
        main.findViewById(R.id.rlAboveProfile).performClick();
        return waitForFragment(main, ProfileFragment.class);
    }

    /** Waits for a fragment shown by the parent fragment (its child fragment manager). */

    /** Signs in through the hub's log-in entry and the Facebook stand-in. */
    static void signIn(MainActivity main, String facebookId, String name) {
        // The id and name are passed as system properties for the sign-in flow and cleared in
        // finally even if a wait fails, so no later test sees them.
        System.setProperty("signin.facebook.id", facebookId);
        System.setProperty("signin.name", name);
        try {
            ProfileFragment hub = openHub(main);
            tap(hub.requireView().findViewById(R.id.btnLogin));
            LoginPopupFragment login = waitForFragment(main, LoginPopupFragment.class);
            tap(login.requireView().findViewById(R.id.btnLogin));
            ShadowActivity shadow = shadowOf(main);
            Intent started = shadow.getNextStartedActivity();
            // Runs FacebookActivity on the intent the log-in popup started and passes its result
            // back to the main activity.
            Activity fb = Robolectric.buildActivity(FacebookActivity.class, started).setup().get();
            shadow.receiveResult(started, shadowOf(fb).getResultCode(), shadowOf(fb).getResultIntent());
            // Sign-in counts as done once the account exists and is not a guest.
            waitFor("sign-in", () -> Application.getInstance().getAccount() != null && !Application.getInstance().getAccount().isGuest());
        } finally {
            System.clearProperty("signin.facebook.id");
            System.clearProperty("signin.name");
        }
    }
}
