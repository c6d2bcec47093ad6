/*
 * Fetches the store's header content through a GraphQL query, mirrors its menu links into a local
 * table and passes the raw body to a ServiceCallback. fetchMenu enqueues the call, and on a 2xx
 * reply the callback reads the body and hands it to handleMenuResponse, which parses it and
 * rewrites the stored rows through MenuDao before handleOnSuccess is called. Non-2xx replies
 * become a ServiceException, and exceptions are mapped through ErrorMapper unless the call was
 * canceled. Every member sits on the static companion, so callers go through
 * MenuRequest.companion.
 */
package app.account;

import app.preferences.BerriesDatabaseHelper;
import app.db.dao.MenuDao;
import app.network.api.ApiClient;
import app.network.error.ErrorMapper;
import app.network.error.ServiceExceptionUtils;
import api.response.ApiResult;
import api.response.ExceptionResult;
import api.response.Failure;
import app.core2.AppConfig;
import app.core2.AppLog;

import com.cyvavia.bean.cms.menu.Menu;
import com.cyvavia.bean.response.cms.MenuResponse;
import com.cyvavia.service.ServiceCallback;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class MenuRequest extends BaseService {
	/**
	 * Single companion instance. The null marker only selects the public constructor.
	 */
	public static final MenuRequest.Companion companion = new MenuRequest.Companion((kotlin.jvm.internal.DefaultConstructorMarker)null);

	public static final class Companion {
		/**
		 * Runs synchronously, so parsing and the database rewrite finish before fetchMenu reports
		 * success.
		 */
		public static final void handleMenuResponse(MenuRequest.Companion companion, String body) {
			companion.parseMenuJson(body);
		}

		/**
		 * Walks data.findHeader.content.entries[0].header_blocks, takes the menu of the first
		 * block that has one, and flattens its groups into one Menu row per link item.
		 */
		private final void parseMenuJson(String body) {
			MenuDao menuDao = new MenuDao(BerriesDatabaseHelper.getDatabase());
			// Stored rows are replaced only after the whole body has parsed. If it fails to parse,
			// the old rows are kept.
			MenuResponse menuResponse = new MenuResponse();
			ArrayList<Menu> list = new ArrayList<>();
			try {
				JSONObject response = new JSONObject(body);
				// Any missing key along this path throws JSONException, which the catch below
				// logs, and then no rows are deleted.
				JSONArray headerArray = response.getJSONObject("data").getJSONObject("findHeader").getJSONObject("content").getJSONArray("entries");
				// When entries is empty the list stays empty, yet deleteAll below still runs, so
				// the table ends up empty.
				if (headerArray.length() > 0) {

					JSONArray headerBlocks = headerArray.getJSONObject(0).getJSONArray("header_blocks");
					JSONObject defaultMenu = new JSONObject();
					int headerBlockCount = headerBlocks.length();
					JSONObject menuJson;
					int next;
					// Use the first header block that carries a menu
					if (headerBlockCount > 0) {
						next = 0;

						while (true) {
							// i is the index tested now and next the one after it. Example: with
							// three blocks where only block 1 has "menu", i=0 fails, next=1 < 3 so
							// the loop goes on, and i=1 matches.
							int i = next++;
							if (headerBlocks.getJSONObject(i).has("menu")) {
								menuJson = headerBlocks.getJSONObject(i).getJSONObject("menu");
								kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(menuJson, "headerBlocks.getJSONObje…(i).getJSONObject(\"menu\")");
								break;
							}

							if (next >= headerBlockCount) {
								// With no menu in any block, menuJson is an empty object, so
								// getJSONArray("menu_ref") below throws and the old rows stay.
								menuJson = defaultMenu;
								break;
							}
						}
					}
					else menuJson = defaultMenu;

					// Only the first menu_ref entry is read, and its uid is stamped on every row.
					JSONObject menuRef = menuJson.getJSONArray("menu_ref").getJSONObject(0);
					JSONArray menuBlocks = menuRef.getJSONArray("menu_blocks");
					JSONObject menuGroup = null;
					JSONArray menuItems = null;
					int menuBlockCount = menuBlocks.length();
					if (menuBlockCount > 0) {
						int i = 0;

						while (i < menuBlockCount) {
							// Each block holds one menu_groups object, whose title and main_link
							// href are copied onto every item row. Example: two blocks with 3 and
							// 2 items give 5 rows, each carrying its own group's parent fields.
							menuGroup = menuBlocks.getJSONObject(i).getJSONObject("menu_groups");
							menuItems = menuGroup.getJSONArray("menu_item");
							int itemCount = menuItems.length();
							if (itemCount > 0) {
								int itemIndex = 0;

								while (itemIndex < itemCount) {
									// itemIndex advances in this same expression, so the loop
									// needs no separate increment.
									JSONObject menuItem = menuItems.getJSONObject(itemIndex++).getJSONObject("link");
									Menu menu = new Menu();

									String uid = menuRef.getString("uid");
									menu.setCollectionUid(uid);



									String groupTitle = menuGroup.getString("title");
									menu.setParentTitle(groupTitle);


									String parentUrlHref = menuGroup.getJSONObject("main_link").getString("href");
									menu.setParentUrl(parentUrlHref);

									String title = menuItem.getString("title");
									menu.setTitle(title);

									String url = menuItem.getString("href");
									menu.setUrl(url);

									// Rows are collected here and saved once parsing completes.
									list.add(menu);
								}
							}
							i++;
						}
					}
					menuResponse.setMenulist(list);
				}
				// Reached only when every lookup above succeeded. Old rows are cleared, then each
				// Menu is saved in list order.
				menuDao.deleteAll();
				for (Menu menu : list) {
					menuDao.save(menu);
				}
			} catch (Exception exception) {
				// The exception is logged and swallowed, so fetchMenu still reports success with
				// the body after a failed parse.
				AppLog.logException(exception);
			}

		}

		/**
		 * Returns nothing. The result reaches serviceCallback later, from Retrofit's callback.
		 */
		public final void fetchMenu(final ServiceCallback serviceCallback) {

			kotlin.jvm.internal.Intrinsics.checkNotNullParameter(serviceCallback, "serviceCallback");

			// storeName and environment are placed between quotes in the findHeader arguments.
			// Only the content field is requested, and that is the field parseMenuJson reads.
			String query = "{ findHeader(brand: \"" + AppConfig.storeName + "\", environment: \"" + AppConfig.environment + "\", viewport: \"apps\", layout: \"Normal\") {\n    content\n  }\n}";
			final Call<ResponseBody> apiCall = ApiClient.factory.getContentApi().submitGraphqlQuery(query);
			apiCall.enqueue(new Callback<ResponseBody>() {
				@Override
				public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
						try {
							kotlin.jvm.internal.Intrinsics.checkNotNullParameter(call, "call");
							kotlin.jvm.internal.Intrinsics.checkNotNullParameter(response, "response");
							// Status codes 200..299 count as success
							kotlin.ranges.IntProgression successRange = new kotlin.ranges.IntRange(200, 299);
							ApiResult result;
							try {
								int first = successRange.getFirst();
								int last = successRange.getLast();
								// Status of the raw OkHttp response. Example: 204 is a success,
								// while 304 or 404 becomes a Failure.
								int code = response.raw().code();
								if (first <= code && code <= last) {
									result = new ApiResult.Success<>(response);
								} else {
									result = new Failure<>(response);
								}
							} catch (Exception exception) {
								result = new ExceptionResult<>(exception);
							}
							ResponseBody bodyobj;
							if(result instanceof ApiResult.Success){
								try {
									bodyobj = (ResponseBody)((ApiResult.Success)result).getData();
								} catch (Exception exception) {
									// If the body can't be taken out as a ResponseBody, the mapped
									// error is reported and nothing else runs, so the menu table
									// is untouched.
									serviceCallback.handleOnFailure(ErrorMapper.INSTANCE.map(exception),null);
									return;
								}
								// Reads the whole body into one string, so it can be both parsed
								// and passed on.
								String body = bodyobj.string();
								MenuRequest.companion.handleMenuResponse(MenuRequest.companion, body);
								serviceCallback.handleOnSuccess(body);
							}
							if(result instanceof Failure){
								Failure failure = (Failure)result;
								serviceCallback.handleOnFailure(ServiceExceptionUtils.toServiceException(failure.getResponse()),null);
							}
							if(result instanceof ExceptionResult){
								ExceptionResult exceptionResult = (ExceptionResult)result;
								// Exception results are reported only while apiCall.isCanceled() is false.
								if(!apiCall.isCanceled())
								serviceCallback.handleOnFailure(ErrorMapper.INSTANCE.map(exceptionResult.getException()),null);
							}
						} catch (Throwable thrown) {
							// Any throwable, including an IOException from string(), leaves
							// onResponse unchanged and unwrapped.
							throw rethrowUnchecked(thrown);
						}
					}

				@Override
				public void onFailure(Call<ResponseBody> call, Throwable throwable) {
					try {
						kotlin.jvm.internal.Intrinsics.checkNotNullParameter(call, "call");
						kotlin.jvm.internal.Intrinsics.checkNotNullParameter(throwable, "throwable");
						// Transport failures are turned into a result by fromThrowable. The last
						// branch reports it through ErrorMapper unless the call was canceled.
						ExceptionResult result = ApiResult.Companion.fromThrowable(throwable);
						if((Object)result instanceof ApiResult.Success){
							ResponseBody bodyobj = (ResponseBody)((ApiResult.Success)(Object)result).getData();
							String body = bodyobj.string();
							MenuRequest.companion.handleMenuResponse(MenuRequest.companion, body);
							serviceCallback.handleOnSuccess(body);
						}
						if((Object)result instanceof Failure){
							Failure failure = (Failure)(Object)result;
							serviceCallback.handleOnFailure(ServiceExceptionUtils.toServiceException(failure.getResponse()),null);
						}
						if(result instanceof ExceptionResult && !apiCall.isCanceled()){
							serviceCallback.handleOnFailure(ErrorMapper.INSTANCE.map(result.getException()),null);
						}
					} catch (Throwable thrown) {
						throw rethrowUnchecked(thrown);
					}
				}
			});

		}

		// Rethrows any throwable without declaring it
		@SuppressWarnings("unchecked")
		private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
			// The cast is erased, so the original throwable, checked or not, propagates as is. The
			// RuntimeException return type only lets callers write throw.
			throw (T) thrown;
		}

		private Companion() {

		}

		// Constructor taking Kotlin's default-constructor marker
		public Companion(kotlin.jvm.internal.DefaultConstructorMarker constructorMarker) {
			this();
		}
	}
}
