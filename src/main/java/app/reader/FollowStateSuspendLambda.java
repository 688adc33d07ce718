package app.reader;

import base.ViewModelExt;
import app.ui.binding.ComicViewBinding;
import session.UserSession;
import app.taskcenter.TaskCenterViewModel;
import taskcenter.TaskRequestLambda;
import taskcenter.TaskResultLambda;

import com.dratedor.oversea.comic.model.Comic;
import com.dratedor.oversea.comic.model.Config;
import com.dratedor.oversea.comic.model.Task;
import com.dratedor.oversea.comic.ui.read.ReadActivity;

import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Reacts to a follow change on the reader screen: it updates the comic and icon, then either
 * starts a follow task or closes the page.
 */
public final class FollowStateSuspendLambda extends W9.i_2 implements ea.p_2 {
    public boolean follow;
    public final ReadActivity activity;

    public FollowStateSuspendLambda(ReadActivity readActivity, U9.d_2 continuation) {
        super(2, continuation);
        this.activity = readActivity;
    }

    @Override
    public final U9.d_2 create(Object obj, U9.d_2 continuation) {
        FollowStateSuspendLambda followStateSuspendLambda = new FollowStateSuspendLambda(this.activity, continuation);
        // The follow flag is taken from the argument here, since invokeSuspend reads only this
        // field.
        followStateSuspendLambda.follow = ((Boolean) obj).booleanValue();
        return followStateSuspendLambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Boolean) obj).booleanValue();
        FollowStateSuspendLambda lambda = (FollowStateSuspendLambda) create(obj, (U9.d_2) obj2);
        S9.x_2 unit = S9.x_2.a;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int following = this.follow ? 1 : 0;
        V9.a_2 coroutineSingletons = V9.a_2.COROUTINE_SUSPENDED;
        X6.l.v(obj);
        ReadActivity activity = this.activity;
        Comic comic = activity.comic;
        if (comic != null) {
            // The comic may still be unloaded, in which case only the icon changes.
            comic.setFollow(following);
        }
        ((ComicViewBinding) activity.getBinding()).panelBinding.followIcon.setImageResource(following != 0 ? 2131755147 : 2131755150);
        if (following != 0) {
            Task task = UserSession.task;
            Task.TaskType normalList;
            List<Task.TaskType.TaskItem> list;
            // A missing session task or missing list is treated as empty, so the page just closes.
            if (task == null || (normalList = task.getNormalList()) == null || (list = normalList.getList()) == null) {
                list = CollectionsKt.emptyList();
            }
            Iterator<Task.TaskType.TaskItem> it = list.iterator();
            while (it.hasNext()) {
                Task.TaskType.TaskItem taskItem = it.next();
                // The first open follow task is started instead of closing the page
                if (taskItem.getTaskType() == 0 && taskItem.getStatus() == 0) {
                    activity.pendingTask = taskItem;
                    TaskCenterViewModel viewModel = (TaskCenterViewModel) activity.taskViewModel.getValue();
                    int id = taskItem.getId();
                    Config config = UserSession.config;
                    // With the task center switched off the task is stored but not requested, and
                    // the page stays open.
                    if (config != null && config.getTaskCenterSwitch() == 0) {
                        return S9.x_2.a;
                    }
                    ViewModelExt.launch(viewModel, new TaskRequestLambda(viewModel, id, null, 1),
                            new TaskResultLambda(viewModel, null, 3), null, null, null, null, false, null, 252);
                    return S9.x_2.a;
                }
            }
        }
        // Reached on unfollow or when no open follow task exists.
        activity.finish();
        return S9.x_2.a;
    }
}
