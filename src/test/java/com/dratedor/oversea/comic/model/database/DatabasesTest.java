/*
 * Runs the comic history DAO and the chat DAO against databases opened through DBManager and
 * ChatDBManager. Every DAO call happens on a single worker thread, and the results are checked on
 * the test thread. Each test inserts rows for two users and checks that results are filtered by
 * user and come back in the right order. For history, it also checks that a second insert for the
 * same comic replaces the first and that a delete takes a row out.
 */
package com.dratedor.oversea.comic.model.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import at.will.play.aichat.db.ChatBean;
import at.will.play.aichat.db.ChatDBManager;
import at.will.play.aichat.db.ChatDao;
import com.dratedor.oversea.comic.model.database.dao.HistoryDao;
import com.dratedor.oversea.comic.model.database.entity.ComicEntity;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's two Room databases, opened the way the app opens them (DBManager, ChatDBManager). */
@RunWith(RobolectricTestRunner.class)
public class DatabasesTest {
    // Room refuses queries on the main thread, which is the test's thread
    private final ExecutorService io = Executors.newSingleThreadExecutor();

    private <T> T onIo(Callable<T> work) throws Exception {
        // Blocks until the work ends. An exception thrown on the worker comes back wrapped in an
        // ExecutionException and fails the test.
        return io.submit(work).get();
    }

    @After
    public void tearDown() {
        // shutdownNow also interrupts a task that is still running, so no worker thread outlives
        // its test.
        io.shutdownNow();
    }

    @Test
    public void readingHistoryComesBackNewestFirstPerUser() throws Exception {
        DBManager.INSTANCE.init();
        HistoryDao dao = DBManager.comicDatabase.getHistoryDao();
        List<ComicEntity> list = onIo(() -> {
            // The first three rows carry the long values 100, 300 and 200; the later replacement
            // of comic 1 carries 400.
            dao.insert(new ComicEntity(1, "Old", null, null, "u1", "11", "Chapter 1", 0, 10, 100L, false));
            dao.insert(new ComicEntity(2, "New", null, null, "u1", "25", "Chapter 5", 4, 10, 300L, false));
            dao.insert(new ComicEntity(3, "Other user", null, null, "u2", "31", "Chapter 1", 0, 3, 200L, false));
            // reading comic 1 again replaces its row with the newer chapter
            dao.insert(new ComicEntity(1, "Old", null, null, "u1", "12", "Chapter 2", 1, 10, 400L, false));
            // u1's list then holds comic 1 at 400 and comic 2 at 300. Newest first therefore means
            // comic 1, with its newer chapter, followed by comic 2, and u2's row never appears.
            return dao.getReadHistoryList("u1");
        });
        // There are two rows, not three, because the second insert for comic 1 replaced the first.
        assertEquals(2, list.size());
        assertEquals(1, list.get(0).getComicId());
        assertEquals("12", list.get(0).getChapterId());
        assertEquals("Chapter 2", list.get(0).getChapterName());
        assertEquals(2, list.get(1).getComicId());

        ComicEntity removed = list.get(1);
        List<ComicEntity> after = onIo(() -> {
            // The row passed to delete is the one that was read back, so it matches the stored
            // row.
            dao.delete(removed);
            return dao.getReadHistoryList("u1");
        });
        assertEquals(1, after.size());
        // Looking up the deleted comic for u1 gives null rather than throwing.
        assertNull(onIo(() -> dao.getReadHistory("u1", 2)));
    }

    @Test
    public void chatHistoryHoldsOneRolesMessagesInOrder() throws Exception {
        ChatDBManager.INSTANCE.init(RuntimeEnvironment.getApplication());
        ChatDao dao = ChatDBManager.chatDatabase.chatDao();
        List<ChatBean> history = onIo(() -> {
            // There are four messages in total: three for role 7 across users u1 and u2, and one
            // for role 8. Only role 7 with u1 should come back.
            dao.saveNew(new ChatBean(0, 7, "u1", ChatBean.SEND, "hello", ChatBean.TYPE_TEXT, "", ""));
            dao.saveNew(new ChatBean(0, 8, "u1", ChatBean.SEND, "other role", ChatBean.TYPE_TEXT, "", ""));
            dao.saveNew(new ChatBean(0, 7, "u1", ChatBean.RECEIVE, "hi there", ChatBean.TYPE_TEXT, "", ""));
            dao.saveNew(new ChatBean(0, 7, "u2", ChatBean.SEND, "other user", ChatBean.TYPE_TEXT, "", ""));
            return dao.getChatHistory(7, "u1");
        });
        // Two of the four remain, in the order they were saved: the sent hello, then the received
        // reply.
        assertEquals(2, history.size());
        assertEquals("hello", history.get(0).getMessage());
        assertEquals(ChatBean.RECEIVE, history.get(1).getState());
        assertEquals("hi there", history.get(1).getMessage());
    }
}
