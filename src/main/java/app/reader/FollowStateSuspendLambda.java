/*
 * Reacts to a new follow state on the reading screen. It stores the flag on the current Comic and
 * swaps the collect icon. On a follow, it looks in the user's normal task list for an open task
 * and claims it through the task-center view model. On unfollow, or when no such task is found,
 * the activity is finished. When a task is found, the method returns without finishing, whether or
 * not the task-center switch lets the claim launch.
 */
package app.reader;

import app.ui.binding.ComicViewBinding;
import session.UserSession;
import app.taskcenter.TaskCenterViewModel;
import app.taskcenter.TaskErrorLambda;
import app.taskcenter.TaskRewardLambda;

import com.dratedor.oversea.comic.model.Comic;
import com.dratedor.oversea.comic.model.Config;
import com.dratedor.oversea.comic.model.Task;
import com.dratedor.oversea.comic.ui.read.ReadActivity;

import java.util.Iterator;
import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.collections.CollectionsKt;

public final class FollowStateSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Copied from the Boolean argument in create; invokeSuspend reads it as 1 or 0.
     */
    public boolean follow;
    public final ReadActivity activity;

    public FollowStateSuspendLambda(ReadActivity readActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = readActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        FollowStateSuspendLambda followStateSuspendLambda = new FollowStateSuspendLambda(this.activity, continuation);
        followStateSuspendLambda.follow = ((Boolean) obj).booleanValue();
        return followStateSuspendLambda;
    }

    /**
     * The argument is unboxed first, so a null follow state throws NullPointerException before any
     * copy is made. The work then runs on a fresh copy made by create.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Boolean) obj).booleanValue();
        FollowStateSuspendLambda lambda = (FollowStateSuspendLambda) create(obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int following = this.follow ? 1 : 0;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        ReadActivity activity = this.activity;
        Comic comic = activity.getComic();
        // A missing Comic only skips storing the flag; the icon and task logic still run.
        if (comic != null) {
            comic.setFollow(following);
        }
        ((ComicViewBinding) activity.getBinding()).panelBinding.ivCollect.setImageResource(following != 0 ? 2131755147 : 2131755150);
        if (following != 0) {
            Task task = UserSession.getTask();
            Task.TaskType normalList;
            List<Task.TaskType.TaskItem> list;
            // A missing link anywhere in the session task, its normal list or the item list counts
            // as an empty list, which leads straight to finish.
            if (task == null || (normalList = task.getNormalList()) == null || (list = normalList.getList()) == null) {
                list = CollectionsKt.emptyList();
            }
            // Example: for items (type 1, status 0), (type 0, status 1) and (type 0, status 0),
            // only the third matches, and the scan stops there.
            Iterator<Task.TaskType.TaskItem> it = list.iterator();
            while (it.hasNext()) {
                Task.TaskType.TaskItem taskItem = it.next();
                // The first open follow task is started instead of closing the page
                if (taskItem.getTaskType() == 0 && taskItem.getStatus() == 0) {
                    activity.setRewardTask(taskItem);
                    TaskCenterViewModel viewModel = (TaskCenterViewModel) activity.getTaskCenterViewModel();
                    int id = taskItem.getId();
                    Config config = UserSession.getConfig();
                    // A config with taskCenterSwitch 0 skips the claim. By then the reward task
                    // has already been set, and the page stays open. A null config lets the claim
                    // go ahead.
                    if (config != null && config.getTaskCenterSwitch() == 0) {
                        return Unit.INSTANCE;
                    }
                    // Claimed as claimTask does; the outcome goes to rewardResult, which the reader observes.
                    viewModel.launch(new TaskRewardLambda(viewModel, id, null, 1),
                            new TaskErrorLambda(viewModel, null, 3), null, null, true);
                    return Unit.INSTANCE;
                }
            }
        }
        // Reached on unfollow, or when the scan finds no item with task type 0 and status 0.
        activity.finish();
        return Unit.INSTANCE;
    }
}
