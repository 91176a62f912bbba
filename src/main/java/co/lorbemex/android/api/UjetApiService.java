/*
 * Builds and sends the SDK's REST requests against one base URL. Each method fills an
 * ApiCall.Builder with a path template, path or query parameters and a body made by payloadMapper,
 * then enqueues it on requestClient with the expected response class and a callback. A
 * TaskCallback is wrapped in TaskCallbackAdapter to fit the ApiCallback interface. Some flows
 * chain through helper callbacks: createCall can clear old calls and retry, file uploads run on
 * taskRunner's executor, and sendCustomData first asks the app's request listener for a signed
 * token.
 */
package co.lorbemex.android.api;

import co.lorbemex.android.UjetCustomData;
import co.lorbemex.android.UjetPayloadType;
import co.lorbemex.android.UjetTokenCallback;
import co.lorbemex.android.network.http.HttpMethod;
import co.lorbemex.android.network.request.ApiCall;
import co.lorbemex.android.network.request.ApiCallback;
import co.lorbemex.android.network.request.MultipartPart;
import co.lorbemex.android.network.request.RequestQueue;
import co.lorbemex.android.network.request.RequestTask;
import co.lorbemex.android.api.http.TaskCallbackAdapter;
import co.lorbemex.android.api.request.CancelCallRequest;
import co.lorbemex.android.api.request.ChatPatchRequest;
import co.lorbemex.android.api.request.ChatTokenRequest;
import co.lorbemex.android.api.request.CreateCallRequest;
import co.lorbemex.android.api.request.CustomDataRequest;
import co.lorbemex.android.api.request.InAppIvrRequest;
import co.lorbemex.android.api.request.RatingRequest;
import co.lorbemex.android.api.request.VerificationRequest;
import co.lorbemex.android.api.response.ConnectRequest;
import co.lorbemex.android.api.response.Identity;
import co.lorbemex.android.api.response.RatingResponse;
import co.lorbemex.android.api.response.UploadResponse;
import co.lorbemex.android.api.response.VerificationResponse;
import co.lorbemex.android.clean.entity.audible.AudibleMessage;
import co.lorbemex.android.clean.entity.company.CompanySettings;
import co.lorbemex.android.clean.entity.menu.Menu;
import co.lorbemex.android.clean.data.DataSource2;
import co.lorbemex.android.clean.source.PhoneNumberInputContract;
import co.lorbemex.android.clean.util.AppExecutors;
import co.lorbemex.android.common.TaskCallback;
import co.lorbemex.android.common.utils.ChatRequest;
import co.lorbemex.android.data.CallSession;
import co.lorbemex.android.data.LocalRepository;
import co.lorbemex.android.data.constant.CallEndReason;
import co.lorbemex.android.data.constant.CallStatus;
import co.lorbemex.android.data.constant.ChatStatus;
import co.lorbemex.android.data.model.Call2;
import co.lorbemex.android.data.model.Chat;
import co.lorbemex.android.data.model.ChatMenu;
import co.lorbemex.android.data.model.WaitTime;
import co.lorbemex.android.internal.SdkConfig;
import co.lorbemex.android.internal.UjetInternal;
import co.lorbemex.android.libs.logging.Logger2;

import java.util.HashMap;
import java.util.Map;

public final class UjetApiService implements PhoneNumberInputContract {

  /**
   * Taken from SdkConfig; the callback classes in this package read it to build their follow-up
   * requests.
   */
  public final String baseUrl;

  /**
   * Queue used by every request here except the file upload, and by the callbacks for their
   * follow-up requests.
   */
  public final RequestQueue requestClient;

  /**
   * Turns request objects and maps into request bodies through toPayload.
   */
  public final DataSource2 payloadMapper;

  /**
   * Its executor runs file uploads directly as RequestTask objects.
   */
  final AppExecutors taskRunner;

  /**
   * Source of the unsecured custom data read in sendCustomData.
   */
  final CallSession dataStore;

  /**
   * Set by the first call to getInstance and returned by every later call.
   */
  private static UjetApiService instance;

  private final LocalRepository localRepository;

  private UjetApiService(SdkConfig config, AppExecutors taskRunner, DataSource2 payloadMapper,
                         CallSession dataStore, RequestQueue requestClient, LocalRepository localRepository) {
    this.baseUrl = config.baseUrl;
    this.taskRunner = taskRunner;
    this.payloadMapper = payloadMapper;
    this.dataStore = dataStore;
    this.localRepository = localRepository;
    this.requestClient = requestClient;
  }

  public static UjetApiService getInstance(SdkConfig config, AppExecutors taskRunner, DataSource2 jsonMapper,
                                           CallSession dataStore, RequestQueue requestClient, LocalRepository localRepository) {
    // Only the first call's arguments are used; later calls get the existing instance even when
    // they pass a different config or other objects.
    if (instance == null) {
      instance = new UjetApiService(config, taskRunner, jsonMapper, dataStore, requestClient, localRepository);
    }

    return instance;
  }

  /**
   * Uploads the file together with the form fields returned by the upload request.
   */
  static void uploadFile(UjetApiService service, UploadResponse uploadResponse, MultipartPart file,
                         TaskCallback callback) {
    // Every form field becomes one multipart part, so three fields give an array of three, and the
    // file is then added as the fourth part.
    Map<String, String> fields = uploadResponse.fields;
    ChatRequest fieldMapper = new MultipartFieldMapper(service);
    MultipartPart[] fieldParts = new MultipartPart[fields.size()];
    int index = 0;
    for (Map.Entry<String, String> field : fields.entrySet()) {
      fieldParts[index] = (MultipartPart) fieldMapper.apply(field);
      index++;
    }
    // The upload goes to the URL from the upload response, not to baseUrl, and the field parts
    // come before the file part.
    ApiCall.Builder builder = new ApiCall.Builder(uploadResponse.url, HttpMethod.Post)
        .multipart(fieldParts).part(file);
    // 5 * 60 * 1000 is 300000.
    builder.timeout = 5 * 60 * 1000;
    ApiCall upload = builder.build();
    // This request skips requestClient; UploadResponseCallback receives the caller's callback
    // together with the upload response.
    service.taskRunner.executor.execute(
        new RequestTask(upload, new UploadResponseCallback(service, callback, uploadResponse)));
  }

  static void postCustomData(UjetApiService service, ChatMenu chatMenu, CustomDataRequest payload,
                             TaskCallback<Map> callback) {
    // The path takes the chat menu's comm type and id, so type "chats" with id 12 gives
    // "chats/12/custom_data".
    ApiCall customDataCall =
            new ApiCall.Builder(service.baseUrl, "{commType}/{commId}/custom_data", HttpMethod.Post)
                    .pathParam("commType", chatMenu.getCommType())
                    .pathParam("commId", chatMenu.getCommId())
                    .body(service.payloadMapper.toPayload(payload))
                    .build();
    service.requestClient.enqueue(customDataCall, Map.class, new TaskCallbackAdapter<>(callback));
  }

  @Override
  public void getAudibleMessages(String locale, ApiCallback<AudibleMessage> callback) {
    ApiCall audibleMessagesCall = new ApiCall.Builder(baseUrl,
        "audible_messages/{lang}", HttpMethod.Get)
        .pathParam("lang", locale)
        .build();
    requestClient.enqueue(audibleMessagesCall, AudibleMessage.class, callback);
  }

  @Override
  public void getCompany(ApiCallback<CompanySettings> callback) {
    ApiCall companyCall = new ApiCall.Builder(baseUrl, "company", HttpMethod.Get)
        .build();
    requestClient.enqueue(companyCall, CompanySettings.class, callback);
  }

  @Override
  public void getMenus(String directAccessKey, String locale, ApiCallback<Menu[]> callback) {
    // Sends both the language and the direct access key as query parameters.
    ApiCall menuCall = (new ApiCall.Builder(this.baseUrl, "menus", HttpMethod.Get))
        .query("lang", locale)
        .query("direct_access_key", directAccessKey)
        .build();
    requestClient.enqueue(menuCall, Menu[].class, callback);
  }

  @Override
  public void createInAppIvr(String menuName, int menuId, String action, String actionOptions,
                             Map<String, Map<String, Object>> contact, ApiCallback<String> callback) {
    InAppIvrRequest payload = new InAppIvrRequest(menuName, menuId, action, actionOptions, contact);
    ApiCall inAppIvrCall = (new ApiCall.Builder(this.baseUrl, "calls/in_app_ivr", HttpMethod.Post))
        .body(payloadMapper.toPayload(payload))
        .build();
    requestClient.enqueue(inAppIvrCall, String.class, callback);
  }

  public void createCall(CreateCallRequest payload, ApiCallback<Call2> callback) {
    ApiCall createCall =
            new ApiCall.Builder(baseUrl, "calls", HttpMethod.Post)
                    .body(payloadMapper.toPayload(payload))
                    .build();
    // CreateCallCallback intercepts the in-progress-call error so that old calls are cleared and
    // the request is sent once more before the caller hears back.
    requestClient.enqueue(createCall, Call2.class, new CreateCallCallback(this, payload, callback));
  }

  public void createChatTokens(int chatId, ChatTokenRequest payload, ApiCallback<Identity> callback) {
    ApiCall tokensCall =
            new ApiCall.Builder(baseUrl, "chats/{chatId}/tokens", HttpMethod.Post)
                    .pathParam("chatId", chatId)
                    .body(payloadMapper.toPayload(payload))
                    .build();
    requestClient.enqueue(tokensCall, Identity.class, callback);
  }

  public void createCallTokens(int callId, TaskCallback<ConnectRequest> callback) {
    // This request has no body; only the call id in the path is sent.
    ApiCall identity = new ApiCall.Builder(baseUrl, "calls/{callId}/tokens", HttpMethod.Post)
            .pathParam("callId", callId)
            .build();
    requestClient.enqueue(identity, ConnectRequest.class, new TaskCallbackAdapter<>(callback));
  }

  public void getCall(int id, ApiCallback<Call2> callback) {
    ApiCall call = new ApiCall.Builder(baseUrl, "calls/{callId}", HttpMethod.Get)
            .pathParam("callId", id)
            .build();
    requestClient.enqueue(call, Call2.class, callback);
  }

  public void getCall(int id, TaskCallback<Call2> callback) {
    // Wraps the TaskCallback and delegates to the ApiCallback overload, so both share one request.
    getCall(id, new TaskCallbackAdapter<>(callback));
  }

  public void getChat(int id, ApiCallback<Chat> callback) {
    ApiCall chat = new ApiCall.Builder(baseUrl, "chats/{chatId}", HttpMethod.Get)
            .pathParam("chatId", id)
            .build();
    requestClient.enqueue(chat, Chat.class, callback);
  }

  public void getVoipProviders(ApiCallback<String[]> callback) {
    ApiCall voipProvidersCall = new ApiCall.Builder(baseUrl, "calls/voip_providers", HttpMethod.Get)
            .build();
    requestClient.enqueue(voipProvidersCall, String[].class, callback);
  }

  public void getWaitTimes(int menuId, ApiCallback<WaitTime> callback) {
    ApiCall waitTimesCall = new ApiCall.Builder(baseUrl, "menus/{menuId}/wait_times", HttpMethod.Get)
            .pathParam("menuId", menuId)
            .build();
    requestClient.enqueue(waitTimesCall, WaitTime.class, callback);
  }

  public void patchChat(int chatId, ChatStatus status,
                        TaskCallback<Chat> callback) {
    // Only the status value is sent, as a PATCH to the chat.
    ChatPatchRequest payload =
            new ChatPatchRequest(status.value);
    ApiCall close =
            new ApiCall.Builder(baseUrl, "chats/{chatId}", HttpMethod.Patch)
                    .pathParam("chatId", chatId)
                    .body(payloadMapper.toPayload(payload))
                    .build();
    requestClient.enqueue(close, Chat.class, new TaskCallbackAdapter<>(callback));
  }

  public void submitRating(String commType, int commId, RatingRequest payload,
                           ApiCallback<RatingResponse> callback) {
    ApiCall rating =
            new ApiCall.Builder(baseUrl, "{commType}/{commId}/rating", HttpMethod.Put)
                    .pathParam("commType", commType)
                    .pathParam("commId", commId)
                    .body(payloadMapper.toPayload(payload))
                    .build();
    requestClient.enqueue(rating, RatingResponse.class, callback);
  }

  public void submitVerification(String commType,
                                 int commId, VerificationRequest payload,
                                 ApiCallback<VerificationResponse> callback) {
    ApiCall verificationCall =
            new ApiCall.Builder(baseUrl, "{commType}/{commId}/verification", HttpMethod.Post)
                    .pathParam("commType", commType)
                    .pathParam("commId", commId)
                    .body(payloadMapper.toPayload(payload))
                    .build();
    requestClient.enqueue(verificationCall, VerificationResponse.class, callback);
  }

  public void sendCustomData(ChatMenu chatMenu, TaskCallback<Map> callback) {
    Logger2.info("Begin to send the custom data");
    HashMap<String, Object> requestParams = new HashMap<>();
    // The listener receives an empty parameter map and the CustomData type; if it reports an
    // error, nothing is posted.
    UjetInternal.getUjetRequestListener().onSignPayloadRequest(requestParams, UjetPayloadType.CustomData, new UjetTokenCallback() {
      @Override
      public void onError() {
      }

      @Override
      public void onToken(String token) {
        // A token posts the signed data; the unsecured data below is posted independently of it,
        // so the same callback can run twice or not at all.
        if (token != null) {
          postCustomData(UjetApiService.this, chatMenu, CustomDataRequest.of(token), callback);
        } else {
          Logger2.warn("Secured Custom data doesn't exists");
        }
        UjetCustomData customData = dataStore.customData;
        if (customData != null) {
          postCustomData(UjetApiService.this, chatMenu, CustomDataRequest.of(customData.getData()), callback);
        } else {
          Logger2.warn("Unsecured Custom data doesn't exists");
        }
      }
    });
  }

  public void sendTextMessage(String commType, int commId, String text, ApiCallback<Map> callback) {
    // The body is a map with a single "text" entry.
    HashMap<String, String> payload = new HashMap<>();
    payload.put("text", text);
    ApiCall textMessage =
            new ApiCall.Builder(baseUrl, "{commType}/{commId}/text", HttpMethod.Post)
                    .pathParam("commType", commType)
                    .pathParam("commId", commId)
                    .body(payloadMapper.toPayload(payload))
                    .build();
    requestClient.enqueue(textMessage, Map.class, callback);
  }

  public void updateCall(int id, CancelCallRequest payload, ApiCallback<Call2> callback) {
    ApiCall cancel =
            new ApiCall.Builder(baseUrl, "calls/{callId}", HttpMethod.Patch)
                    .pathParam("callId", id)
                    .body(payloadMapper.toPayload(payload))
                    .build();
    requestClient.enqueue(cancel, Call2.class, callback);
  }

  public void uploadMedia(String commType, int commId,
                          String mediaType, TaskCallback<UploadResponse> callback) {
    // Requests an upload target for the communication; the UploadResponse it returns holds the URL
    // and fields that uploadFile needs later.
    ApiCall upload =
            new ApiCall.Builder(baseUrl, "{commType}/{commId}/{mediaType}/upload", HttpMethod.Post)
                    .pathParam("commType", commType)
                    .pathParam("commId", commId)
                    .pathParam("mediaType", mediaType)
                    .build();
    requestClient.enqueue(upload, UploadResponse.class, new TaskCallbackAdapter<>(callback));
  }

  public void finishCall(int id, TaskCallback<Call2> callback) {
    // Finishing sends the Finished status with no end reason and no message.
    updateCallStatus(id, CallStatus.Finished, null, null, callback);
  }

  public void updateCallStatus(int id, CallStatus status,
                               CallEndReason endReason,
                               String message,
                               TaskCallback<Call2> callback) {
    // Sends the status, reason and message as a PATCH to calls/{callId}; PreviousCallsCallback
    // uses this to fail old calls.
    CancelCallRequest payload = new CancelCallRequest(status, endReason, message);
    updateCall(id, payload, new TaskCallbackAdapter<>(callback));
  }
}
