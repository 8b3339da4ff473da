/*
 * Drives NoteListActivity and NoteToEditActivity under Robolectric against the test server.
 * threeNotes seeds notes for lessons 111, 112 and 113 through the app's own API and opens the
 * list. The tests then swipe, delete, open, edit, save and reload rows, checking both the screen
 * and the server's copy through noteOf. The edit and save helpers wait on the editor's
 * asynchronous load and save so assertions run after the outcome. tearDown stops the server, so
 * each test restarts it.
 */
package com.jalvivan.accountantpay.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jalvivan.accountantpay.*;
import com.jalvivan.accountantpay.bean.SaveNoteBean;
import com.jalvivan.accountantpay.response.NoteToEditResponse;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.time.Duration;

import static com.jalvivan.accountantpay.TestServer.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NoteListActivityTest {

    @After
    public void tearDown() {
        stop();
    }

    /**
     * Reads the server's current note for a lesson through the app's API, blocking until it
     * answers; the tests take a null result to mean the note is gone.
     */
    private static NoteToEditResponse.NoteToEditBean noteOf(String resId) {
        return api().isUserNote(resId).blockingFirst().getResult();
    }

    /**
     * The position must already have a laid-out view holder, or findViewHolderForAdapterPosition
     * returns null and this throws.
     */
    private static String title(RecyclerView list, int pos) {
        return text(list.findViewHolderForAdapterPosition(pos).itemView.findViewById(R.id.tv_title));
    }

    /**
     * The editor's title being filled is taken as the sign that its load has answered, so callers
     * can read its fields right away.
     */
    private static NoteToEditActivity edit(Intent intent) {
        NoteToEditActivity e = Robolectric.buildActivity(NoteToEditActivity.class, intent).setup().get();
        waitFor(() -> e.tv_title.length() > 0);
        return e;
    }

    /**
     * Counting toasts before the click lets the wait end either when the editor finishes after a
     * good save or when a new toast such as a validation message appears; a toast from earlier in
     * the test cannot end it.
     */
    private static void save(NoteToEditActivity e) {
        int shown = ShadowToast.shownToastCount();
        e.findViewById(R.id.title_right).performClick();
        waitFor(() -> e.isFinishing() || ShadowToast.shownToastCount() > shown);
    }

    /** Three notes (newest, 113, first), listed. */
    private static NoteListActivity threeNotes() throws Exception {
        restart();
        logIn();
        // Each note's content is 笔记 plus its lesson id, so 111 gets 笔记111; the short sleep keeps
        // the save times apart so the list order is newest first, with 113 at position 0.
        for (String id : "111 112 113".split(" ")) {
            SaveNoteBean note = new SaveNoteBean();
            note.setParam(new SaveNoteBean.SaveNoteInfo("", "笔记" + id, id));
            api().saveNote(note).blockingFirst();
            Thread.sleep(5);
        }
        NoteListActivity a = start(NoteListActivity.class);
        // The count can reach three before the rows are bound, so the main looper is idled to give
        // the tests laid-out view holders.
        waitFor(() -> a.mRecyclerView.getAdapter().getItemCount() == 3);
        ShadowLooper.idleMainLooper();
        return a;
    }

    @Test
    public void slideDeleteOpenUpdateReload() throws Exception {
        NoteListActivity a = threeNotes();
        RecyclerView list = a.mRecyclerView;
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        // Swipes row 0 (note 113) left by 150 px at mid height; after 300 ms of settling the row
        // must rest scrolled by exactly the delete button's width, that is, fully open.
        drag(list, 100, row.getTop() + row.getHeight() / 2f, -150, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        View del = row.findViewById(R.id.tv_del);
        assertEquals(del.getWidth(), row.getScrollX());
        del.performClick();
        toast("删除成功");
        // The row's delete removes the note on the server, not only from the list.
        assertNull(noteOf("113"));
        ShadowLooper.idleMainLooper();
        // With 113 gone the order is 112, 111, so position 1 is note 111 and its click starts the
        // editor for it.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent open = shadowOf(a).getNextStartedActivity();
        NoteToEditActivity e = edit(open);
        assertEquals("会计要素概述", text(e.tv_title));
        assertEquals("笔记111", text(e.et_context));
        // The counter shows the content length: 笔记111 has 5 characters.
        assertEquals("5", text(e.tv_sum));
        e.et_context.setText("改过的笔记");
        save(e);
        // Result code 10 is what the editor must report after a successful save; it is handed back
        // to the list below to make it reload.
        assertEquals(10, shadowOf(e).getResultCode());
        assertEquals("改过的笔记", noteOf("111").getContent());
        shadowOf(a).receiveResult(open, 10, null);
        Dialog loading = ShadowDialog.getLatestDialog(); // shown until the reload has arrived
        waitFor(() -> !loading.isShowing());
        assertEquals(2, list.getAdapter().getItemCount());
        ShadowLooper.idleMainLooper();
        // After the reload the edited note 111, shown under its lesson name, heads the list.
        assertEquals("会计要素概述", title(list, 0));
    }

    @Test
    public void twoDeletesInFlightRemoveTheirOwnNotes() throws Exception {
        NoteListActivity a = threeNotes();
        RecyclerView list = a.mRecyclerView;
        String last = title(list, 2);
        // Both deletes are clicked without waiting in between, so the requests for 113 and 112 are
        // in flight together and each must remove its own note.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_del).performClick();
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_del).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 1 && noteOf("113") == null && noteOf("112") == null);
        ShadowLooper.idleMainLooper();
        // The only row left must be the one that was last before the deletes.
        assertEquals(last, title(list, 0));
    }

    @Test
    public void failedReloadKeepsNotes() throws Exception {
        NoteListActivity a = threeNotes();
        View refresh = a.mRefreshLayout;
        // With the server paused, both the pull-to-refresh and the reload after result 10 must
        // fail with the error toast while all three rows stay.
        pause();
        drag(refresh, refresh.getWidth() / 2f, refresh.getHeight() / 2f, 0, 400);
        toast(a.getString(R.string.erro));
        // Cleared so the second error check cannot be met by the first toast.
        ShadowToast.reset();
        a.mRecyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), 10, null);
        toast(a.getString(R.string.erro));
        assertEquals(3, a.mRecyclerView.getAdapter().getItemCount());
    }

    @Test
    public void newNoteTakesLessonName() throws Exception {
        restart();
        logIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NoteToEditActivity.class)
                .putExtra("resId", "121").putExtra("resName", "填制记账凭证");
        NoteToEditActivity e = edit(intent);
        assertEquals("填制记账凭证", text(e.tv_title));
        save(e);
        // An empty note is refused with a toast and the editor stays open.
        assertEquals("笔记内容不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(e.isFinishing());
        // A 600-character string; the editor keeps only 500 of them, and its counter shows 500.
        e.et_context.setText(new String(new char[600]).replace('\0', '记'));
        assertEquals(500, e.et_context.length());
        assertEquals("500", text(e.tv_sum));
        save(e);
        assertEquals(10, shadowOf(e).getResultCode());
        // The saved note takes its name from the resName extra, the same text the editor showed as
        // its title.
        assertEquals("填制记账凭证", noteOf("121").getName());
    }
}
