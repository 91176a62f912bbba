package com.jalrador.sdk.inquiry;

import com.squareup.workflow.RenderContext;
import com.squareup.workflow.Sink;
import com.squareup.workflow.StatefulWorkflow;
import com.squareup.workflow.Worker;
import com.squareup.workflow.WorkflowAction;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Renders one state of a workflow and keeps what the render asked for (its workers with their
 * handlers, and the actions its screens send), so a test can feed worker outputs and screen events
 * and apply the resulting actions to get the next state.
 */
class TestRenderContext<S, O> implements RenderContext<S, O> {
    final List<Worker<?>> workers = new ArrayList<>();
    final List<Function1<Object, ? extends WorkflowAction<S, ? extends O>>> handlers = new ArrayList<>();
    final List<WorkflowAction<S, ? extends O>> sent = new ArrayList<>();

    @Override
    public Sink<WorkflowAction<S, ? extends O>> getActionSink() {
        return sent::add;
    }

    @Override
    public <E> Sink<E> makeEventSink(Function2<? super WorkflowAction.Updater<S, ? super O>, ? super E, Unit> update) {
        return value -> sent.add(new WorkflowAction<S, O>() {
            @Override
            public void apply(WorkflowAction.Updater<S, ? super O> updater) {
                update.invoke(updater, value);
            }
        });
    }

    @Override
    public <P, CO, CR> CR renderChild(StatefulWorkflow<? super P, ?, ? extends CO, ? extends CR> child, P props,
            String key, Function1<? super CO, ? extends WorkflowAction<S, ? extends O>> handler) {
        throw new UnsupportedOperationException("no children here");
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> void runningWorker(Worker<? extends T> worker, String key,
            Function1<? super T, ? extends WorkflowAction<S, ? extends O>> handler) {
        workers.add(worker);
        handlers.add((Function1<Object, ? extends WorkflowAction<S, ? extends O>>) handler);
    }

    /** The handler of the one worker of [type] the render asked for. */
    Function1<Object, ? extends WorkflowAction<S, ? extends O>> handlerOf(Class<?> type) {
        int found = -1;
        for (int i = 0; i < workers.size(); i++) {
            if (type.isInstance(workers.get(i))) {
                if (found != -1) throw new AssertionError("two workers of " + type);
                found = i;
            }
        }
        if (found == -1) throw new AssertionError("no worker of " + type);
        return handlers.get(found);
    }

    boolean runs(Class<?> type) {
        for (Worker<?> worker : workers) {
            if (type.isInstance(worker)) return true;
        }
        return false;
    }

    /** The one action the screens sent. */
    WorkflowAction<S, ? extends O> sentAction() {
        if (sent.size() != 1) throw new AssertionError("sent " + sent.size() + " actions");
        return sent.get(0);
    }

    /** Applies [action] to [state]: the updater holds the next state and the output, if any. */
    static <S, O> WorkflowAction.Updater<S, O> apply(S state, WorkflowAction<S, ? extends O> action) {
        WorkflowAction.Updater<S, O> updater = new WorkflowAction.Updater<>(state);
        action.apply(updater);
        return updater;
    }
}
