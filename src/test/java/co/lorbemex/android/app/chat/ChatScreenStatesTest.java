/*
 * Drives ChatPresenter directly, with a mocked view and navigator over the shared LocalRepository,
 * by feeding it chats parsed from JSON and then checking which view calls follow. The states
 * covered are agent status and agent changes, opening a chat, a smart action request, ending the
 * session, and errors. Each test starts from a repository whose smart action and rate state were
 * cleared in setUp. One test instead builds the full chat activity against a MockWebServer. It
 * checks that the activity hosts the chat fragment.
 */
package co.lorbemex.android.app.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.mockito.Mockito.inOrder;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import co.lorbemex.android.activity.UjetActivityTest;
import co.lorbemex.android.clean.data.DataSource2;
import co.lorbemex.android.data.LocalRepository;
import co.lorbemex.android.data.constant.SmartAction;
import co.lorbemex.android.data.model.Agent;
import co.lorbemex.android.data.model.Call2;
import co.lorbemex.android.data.model.Chat;

import okhttp3.mockwebserver.MockWebServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.InOrder;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The chat screen's states as the chat service reports them: agent joined, chat open for typing,
 * smart actions one at a time, and the end of the chat leading to the rating.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChatScreenStatesTest {

    ChatScreen.View view;
    ChatNavigator navigator;
    LocalRepository repository;
    ChatPresenter presenter;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        repository = LocalRepository.getInstance(app, new DataSource2());
        // LocalRepository comes from getInstance and may keep state from earlier tests, so the
        // ongoing smart action and the rate state are cleared before each test.
        repository.clearOngoingSmartAction();
        repository.getRateRepository().clear();
        view = mock(ChatScreen.View.class);
        navigator = mock(ChatNavigator.class);
        // A Mockito mock returns false for booleans by default, so without this stub the view
        // would report being detached.
        when(view.isAttached()).thenReturn(true);
        presenter = new ChatPresenter(view, repository, navigator);
    }

    /**
     * Parses through DataSource2, the same way as the other test data, so snake_case keys such as
     * status_text land on the Chat fields.
     */
    static Chat chat(String json) {
        return new DataSource2().get(json, Chat.class);
    }

    /**
     * Each agent's avatar URL ends in its name plus ".png", so two agents never share an avatar.
     */
    static Agent agent(String name) {
        Agent agent = new Agent();
        agent.name = name;
        agent.avatarUrl = "https://example.com/" + name + ".png";
        return agent;
    }

    @Test
    @Config(application = UjetActivityTest.HostApp.class)
    public void chatScreenOpensWithTheChat() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The server is started before the SDK is set up against it.
        MockWebServer server = new MockWebServer();
        server.start();
        // Shutting the server down and forgetting the SDK clients in finally keeps a failed
        // assertion from leaving either behind for later tests.
        try {
            UjetActivityTest.initSdk(app, server);
            UjetChatActivity activity = Robolectric.buildActivity(UjetChatActivity.class).setup().get();
            assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("ChatFragment"));
        } finally {
            server.shutdown();
            UjetActivityTest.forgetSdkClients();
        }
    }

    @Test
    public void agentStatusBecomesATemplateForTheNextAgent() {
        // The status text names Bob, the assigned agent. When Alice replaces him, the same text is
        // expected again with her name: "Connected to Alice".
        Chat chat = chat("{\"id\":5,\"status\":\"assigned\",\"status_text\":\"Connected to Bob\","
                + "\"agent\":{\"id\":1,\"name\":\"Bob\"}}");

        presenter.onStatusChangedWithAgent(chat, chat.agent);
        presenter.onAgentUpdated(agent("Alice"));

        verify(view).setSubtitle("Connected to Bob");
        verify(view).setSubtitle("Connected to Alice");
        verify(view).setAgentName("Alice");
    }

    @Test
    public void agentUpdateBeforeAnyAgentStatusShowsTheAgent() {
        // With no earlier status there is no text to rewrite, so only the agent's name is
        // expected.
        presenter.onAgentUpdated(agent("Alice"));

        verify(view).setAgentName("Alice");
    }

    @Test
    public void openedChatTakesInputOnlyWhileAssignedAndHidesTheEndButtonLast() {
        presenter.onChatOpened(chat("{\"id\":5,\"status\":\"assigned\"}"));

        // InOrder requires input to be enabled before the end button is hidden. A plain verify
        // would accept either order.
        InOrder order = inOrder(view);
        order.verify(view).setInputEnabled(true);
        order.verify(view).setEndButtonVisible(false);

        // The same chat id in the "queued" status is expected to turn input off.
        presenter.onChatOpened(chat("{\"id\":5,\"status\":\"queued\"}"));
        verify(view).setInputEnabled(false);
    }

    @Test
    public void requestedSmartActionIsRecordedAndShownOnce() {
        // One request is expected to both store PHOTO as the ongoing action in the repository and
        // show it.
        presenter.onSmartActionRequested();

        assertEquals(SmartAction.PHOTO, repository.getOngoingSmartAction());
        verify(view).showSmartAction(SmartAction.PHOTO);

        // While the view reports the action as showing, a second attempt returns false and never
        // notifies the view again.
        when(view.isSmartActionShowing()).thenReturn(true);
        assertEquals(false, presenter.tryShowSmartAction());
        verify(view, never()).notifySmartActionShown();
    }

    @Test
    public void endedSessionPromptsRatingOnceThenOpensTheRatingScreen() {
        // Makes a call with id 9 the rate target, so ending the session has something to rate.
        repository.getRateRepository().update(new DataSource2().get("{\"id\":9}", Call2.class));

        // The first end only prompts for the rating; the screen stays open.
        presenter.onEndSession();
        verify(view).promptRating(true);
        verify(view, never()).closeScreen();

        // Once the prompt was shown, ending again closes the chat and opens the rating screen.
        repository.getRateRepository().markRatingShown();
        presenter.onEndSession();
        verify(view).closeScreen();
        verify(view).showRating();
    }

    @Test
    public void screenOpenedWithAConflictShowsItsMessageAndAnEmptyErrorShowsNothing() {
        // An empty message is dropped rather than shown as an empty error.
        presenter.handleError("");
        verify(view, never()).showError(true, "");

        presenter.handleConflict("You already have a chat");
        verify(view).showError(true, "You already have a chat");

        // Losing the connection turns input off.
        presenter.showDisconnected();
        verify(view).setInputEnabled(false);
    }
}
