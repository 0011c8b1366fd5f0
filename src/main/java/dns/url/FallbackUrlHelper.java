/*
 * Serves several unrelated roles through three untyped slots, each role casting them to the types
 * it needs. With a Logger and a KeyValueStore, it reads stored fallback URL JSON, turns each entry
 * into a typed server record, and logs the entries it cannot use. With a Class, a name and
 * parameter types, it finds and calls a public method by reflection. With layout objects, it
 * copies widget sizes into and out of a Measure. As a Callback it settles a Completer, and as a
 * Provider it builds a ServiceImpl. If a slot holds the wrong type, that role fails with a
 * ClassCastException.
 */
package dns.url;

import android.content.Context;
import android.os.Build;
import android.view.Surface;

import args.ArgChecks;
import androidx.concurrent.futures.CallbackToFutureAdapter.Completer;
import app.data.ItemBundle;
import app.data.ItemGroup;
import core.WrappedException;
import app.callbacks.Callback;
import futures.Dispatcher;
import inject.ContextHolder;
import inject.ModuleProvider;
import inject.ServiceImpl;
import inject.Settings;
import app.json.JsonArrayReader;
import app.json.JsonException;
import app.json.JsonMapWriter;
import layout.Layout;
import layout.Widget;
import app.logging.Logger;
import measure.Measure;
import measurer.Measurer;
import numbers.NumberParser;
import java.util.concurrent.Executor;
import javax.inject.Provider;
import app.doh.ByteMatrixKey;
import app.doh.DohUrlMerged;
import app.doh.DohUrlPlain;
import app.doh.DohUrlWithWeight;
import app.doh.MergeType;
import app.doh.ServerUrlRecord;
import app.doh.StringUrlRecord;
import app.doh.TypedUrlRecord;
import app.doh.UrlRecordBase;
import androidx.core.util.Preconditions;
import app.server.TlsMode;
import com.google.common.util.concurrent.ListenableFuture;
import storage.KeyValueStore;
import app.util4.CollectionUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CancellationException;

public final class FallbackUrlHelper implements Callback, Provider {

	/**
	 * Parses a JSON array of fallback server entries into typed records. Null or empty input
	 * yields an empty list. A malformed array, a non-object element, a non-string subnet or a
	 * non-numeric cipher number throws JsonException or NumberFormatException. Entries that match
	 * no usable shape are logged through helper.returnType, which must be a Logger, and dropped.
	 */
	public static ArrayList<ServerUrlRecord> parseFallbackUrls(FallbackUrlHelper helper, String json) throws JsonException {
		List<UrlRecordBase> v2_result_List;
		// Empty input skips parsing, so the filtering loop below yields an empty list and never
		// touches helper.returnType.
		if (CollectionUtils.isEmpty(json)) {
			v2_result_List = Collections.emptyList();
		}
		else {
				JsonArrayReader v2_root_DecodedJson_JSONArray = new JsonArrayReader(json); // decoded json array
				// Every element adds exactly one record, either a typed one or a rejected
				// StringUrlRecord, so the list ends with one entry per array element unless
				// something throws.
				v2_result_List = new ArrayList<>(v2_root_DecodedJson_JSONArray.items.size());
				for (int i = 0; i < v2_root_DecodedJson_JSONArray.items.size(); i++) {
					JsonMapWriter elementJsonObject = v2_root_DecodedJson_JSONArray.getObject(i);

					// scheme, host, ip, ip_gen_id, ip_gen_count, port and doh go through
					// CollectionUtils.normalize. host_header, sni, tls_strategy,
					// doh_url_merge_strategy and cert_public_key_hashes are kept as read.
					String scheme = CollectionUtils.normalize(elementJsonObject.optString("scheme", null));
					String url_Host_Header = elementJsonObject.optString("host_header", null);
					String url_HostName = CollectionUtils.normalize(elementJsonObject.optString("host", null));
					String url_IP = CollectionUtils.normalize(elementJsonObject.optString("ip", null));
					String ip_gen_id = CollectionUtils.normalize(elementJsonObject.optString("ip_gen_id", null));
					String ip_gen_count = CollectionUtils.normalize(elementJsonObject.optString("ip_gen_count", null));
					String port = CollectionUtils.normalize(elementJsonObject.optString("port", null));
					String dohUrlType = CollectionUtils.normalize(elementJsonObject.optString("doh", null));
					String sniHeader = elementJsonObject.optString("sni", null);
					String tlsStrategy = elementJsonObject.optString("tls_strategy", null);
					String dohUrlMergeStrategy = elementJsonObject.optString("doh_url_merge_strategy", null);
					String certPublicKeyHashes = elementJsonObject.optString("cert_public_key_hashes", null);

					JsonArrayReader elementJsonObject_subnets_JSONArray = elementJsonObject.optArray("doh_subnets");
					JsonArrayReader elementJsonObject_CiphersArray = elementJsonObject.optArray("ciphers");
					// When optArray gives null, the subnet list stays null rather than empty, and
					// that null is what DohUrlMerged receives.
					ArrayList<String> dohUrlKnownInappropriateVpnSubnets = null;
					if (elementJsonObject_subnets_JSONArray != null) {
						dohUrlKnownInappropriateVpnSubnets = new ArrayList<>();
						for (int x = 0; x < elementJsonObject_subnets_JSONArray.items.size(); x++) {
							Object subnet = elementJsonObject_subnets_JSONArray.get(x);
							if (subnet instanceof String) {
								dohUrlKnownInappropriateVpnSubnets.add((String) subnet);
							}
							else {
								throw new JsonException("JSONArray[" + x + "] not a string.");
							}
						}
					}

					TlsMode tlsMode = ArgChecks.parseTlsMode(tlsStrategy);
					Integer portNumber = NumberParser.toInteger(port);
					byte[][] certHashes;
					ByteMatrixKey certPinning;
					// Pinning is set only when the hash string is non-empty and parseHashes
					// returns a table. The assignment inside the condition runs only after the
					// emptiness check passes.
					if (!CollectionUtils.isEmpty(certPublicKeyHashes) && (certHashes = ArgChecks.parseHashes(certPublicKeyHashes)) != null) {
						certPinning = new ByteMatrixKey(certHashes);
					}
					else {
						certPinning = null;
					}

					/// шифры
					ItemGroup cipherConfig = null;
					if (elementJsonObject_CiphersArray != null) {
						//Cipher Array
						ArrayList<ItemBundle> cipherInfos = new ArrayList<>();

						for(int indexInArray2 = 0, arrayLenCached = elementJsonObject_CiphersArray.items.size(); indexInArray2 < arrayLenCached; indexInArray2++) {

							JsonMapWriter cipherInfoMap = elementJsonObject_CiphersArray.getObject(indexInArray2);
							final String suite_cipherNumbers = cipherInfoMap.optString("suite", null);
							final String strategy_cipherConfigName = cipherInfoMap.optString("strategy", null);
							boolean shuffle_cipherConfig = false;
							try {
								shuffle_cipherConfig = cipherInfoMap.getBoolean("shuffle");
							} catch (Exception e) {
								// a missing or invalid flag keeps the default
							}

							// A missing suite passes a null list, not an empty one, into the
							// ItemBundle.
							ArrayList<Integer> cipherConfigList = null;
							if(null != suite_cipherNumbers) {
								// A suite such as "1-2-3" becomes [1, 2, 3]. A leading or doubled
								// hyphen yields an empty part, and parseInt throws
								// NumberFormatException on it, aborting the whole parse. A
								// trailing hyphen is harmless because split drops trailing empty
								// strings.
								final String[] strSplit = suite_cipherNumbers.split("-");
								cipherConfigList = new ArrayList<>(strSplit.length);
								for (String s : strSplit) {
									cipherConfigList.add(Integer.parseInt(s));
								}
							}

							ItemBundle item_suite_Strategy_Shuffle = new ItemBundle(ArgChecks.parseStrategy(strategy_cipherConfigName), cipherConfigList, shuffle_cipherConfig);
							cipherInfos.add(item_suite_Strategy_Shuffle);
						}

						// An empty ciphers array leaves cipherConfig null. A plain host entry then
						// becomes a TypedUrlRecord instead of a DohUrlPlain.
						if (!cipherInfos.isEmpty())
							cipherConfig = new ItemGroup(cipherInfos);
					}

					/// выбор;
					final UrlRecordBase filteredUrlRecordBase;
					// ip_gen_id takes priority over doh set to strict, which takes priority over
					// plain ip or host entries. All other fields are still parsed for every shape.
					if (null != ip_gen_id) {
						// The count is clamped to 1..256, so "0" becomes 1 and "1000" becomes 256.
						int dohUrlWeightStatic = NumberParser.parseOrDefault(1, ip_gen_count);
						if (dohUrlWeightStatic < 1) dohUrlWeightStatic = 1;
						else if (dohUrlWeightStatic > 256) dohUrlWeightStatic = 256;
						filteredUrlRecordBase = new DohUrlWithWeight(ip_gen_id, dohUrlWeightStatic, scheme, url_Host_Header, portNumber, sniHeader, tlsMode, certPinning, cipherConfig);
					}
					else if (dohUrlType=="strict" || (null != dohUrlType && dohUrlType.equalsIgnoreCase("strict"))) {

						// A strict entry needs a host name. Without one, the raw element becomes a
						// StringUrlRecord and is logged and dropped below.
						if ((null != url_HostName)) {
							// Any merge strategy other than subnet_only, including null, gives
							// DEFAULT.
							MergeType mergeUrlMode = "subnet_only".equalsIgnoreCase(dohUrlMergeStrategy)
								? MergeType.SUBNET_ONLY
								: MergeType.DEFAULT;

							// SUBNET_ONLY is accepted only when hasElements finds subnets. With
							// none, the entry is rejected as a StringUrlRecord.
							if (mergeUrlMode == MergeType.DEFAULT || CollectionUtils.hasElements(dohUrlKnownInappropriateVpnSubnets)) {
								filteredUrlRecordBase = new DohUrlMerged(url_HostName, mergeUrlMode, dohUrlKnownInappropriateVpnSubnets, scheme, url_Host_Header, portNumber, sniHeader, tlsMode, certPinning, cipherConfig);
							}
							else {
								filteredUrlRecordBase = new StringUrlRecord(elementJsonObject.toString());
							}
						}
						else {
							filteredUrlRecordBase = new StringUrlRecord(elementJsonObject.toString());
						}
					}
					else {
						final String hostName_Port;
						// ip wins over host, so an entry that has both uses the ip value as its
						// address.
						if (null != url_IP) {
							hostName_Port = url_IP;
						}
						else {
							hostName_Port = url_HostName;
						}

						if (null == hostName_Port) {
							filteredUrlRecordBase = new StringUrlRecord(elementJsonObject.toString());
						}
						else if (null != cipherConfig) {
							// A cipher group selects DohUrlPlain. Otherwise the same fields go
							// into TypedUrlRecord, which takes no cipher group.
							filteredUrlRecordBase = new DohUrlPlain(scheme, hostName_Port, url_Host_Header, portNumber, sniHeader, tlsMode, certPinning, cipherConfig);
						}
						else {
							filteredUrlRecordBase = new TypedUrlRecord(scheme, hostName_Port, url_Host_Header, portNumber, sniHeader, tlsMode, certPinning);
						}
					}


					v2_result_List.add(filteredUrlRecordBase);
				}
		}


		// filtering
		ArrayList<ServerUrlRecord> parsed_ServerUrlRecord_List = new ArrayList<>();
		// Rejected entries are logged one by one and skipped, so one unusable entry never discards
		// its valid neighbours. Any non-server record is cast to StringUrlRecord, so another
		// subtype would throw here.
		for (UrlRecordBase urlBase: v2_result_List) {
			if (urlBase instanceof ServerUrlRecord) {
				parsed_ServerUrlRecord_List.add((ServerUrlRecord) urlBase);
			}
			else {
				StringUrlRecord failedUrlRecord = (StringUrlRecord) urlBase;
				((Logger) helper.returnType).error(new IllegalArgumentException("Wrong v2 url record: " + failedUrlRecord.value));
			}
		}

		return parsed_ServerUrlRecord_List;
	}

	// The three slots are used differently by each role of this class.
	public Object returnType;
	public Object methodName;
	public Object parameterTypes;
	// Active primary and secondary domains, set and read by app.cache2's actions.
	public Object activePrimaryDomain;
	public Object activeSecondaryDomain;

	/**
	 * Slot values are stored without checks. Each role's casts happen only when a method of that
	 * role runs.
	 */
	public FallbackUrlHelper(Object r, Object n, Object pt) {
		this.returnType = r;
		this.methodName = n;
		this.parameterTypes = pt;
	}

	/**
	 * Needs a KeyValueStore in parameterTypes, and a Logger in returnType for parseFallbackUrls.
	 * Any Throwable raised while reading or parsing is logged together with the raw JSON. The
	 * stored key is then removed so the same payload is not parsed again, and an empty list is
	 * returned. A wrong parameterTypes type throws before the try block and is not caught.
	 */
	public List getFallbackUrls() {
		List result;
		KeyValueStore prefs = (KeyValueStore)parameterTypes;
		String jsonString = null;
		try {
			jsonString = prefs.getString("fallbackUrlsFromPushV2");
			result = parseFallbackUrls(this, jsonString);
			return result;
		}
		catch (Throwable err1) {
			RuntimeException err = new RuntimeException("Error parsing urls from: " + jsonString, err1);
			((Logger) returnType).error(err);
			prefs.remove("fallbackUrlsFromPushV2");
			try {
				result = Collections.emptyList();
			}
			catch (Throwable err2) {
				throw new RuntimeException(err2);
			}
			return result;
		}
	}

	/**
	 * Returns without effect below API level 29. From 29 upward it throws
	 * UnsupportedClassVersionError.
	 */
	public static void ensureLegacyApi() {
		if (Build.VERSION.SDK_INT >= 29) {
			throw new UnsupportedClassVersionError("This function can only be used for API Level < 29.");
		}
	}

	/**
	 * Walks up the superclass chain until it reaches a public class (modifier bit 1 is
	 * Modifier.PUBLIC), then looks the method up there. Returns null if the walk runs past the top
	 * without finding a public class, if no method matches the name and parameter types, or if the
	 * match is not public.
	 */
	public static Method findPublicMethod(Class klass, String methodName, Class[] parameterTypes) {
		if (klass == null) {
			return null;
		} else {
			try {
				if ((klass.getModifiers() & 1) == 0) { // if not public class
					return findPublicMethod(klass.getSuperclass(), methodName, parameterTypes);
				}
				Method method = klass.getMethod(methodName, parameterTypes);
				return (method.getModifiers() & 1) != 0 ? method : null;
			} catch (NoSuchMethodException e) {
				return null;
			}
		}
	}

	public FallbackUrlHelper() {}

	/**
	 * Looks up methodName as a String with parameterTypes as a Class array. The match is accepted
	 * only if returnType is null, or is a Class the method's return type can be assigned to.
	 * Otherwise the result is null.
	 */
	public Method resolveMethod(Class obji) {
		Method method = null;
		if (this.methodName != null) {
			Method possibleMethod_2241 = findPublicMethod(obji, (String)this.methodName, (Class[])this.parameterTypes);
			if (possibleMethod_2241 != null && (this.returnType == null || ((Class)this.returnType).isAssignableFrom(possibleMethod_2241.getReturnType()))) {
				method = possibleMethod_2241;
			}
		}

		return (Method)method;
	}

	/**
	 * A method that does not resolve is an AssertionError here, whereas invokeVoidMethod skips it
	 * silently. Exceptions from the target stay wrapped in InvocationTargetException for the
	 * caller.
	 */
	public Object invokeMethod(Object obj, Object... args) throws InvocationTargetException {
		Method method = this.resolveMethod(obj.getClass());
		if (method == null) {
			throw new AssertionError("Method " + (String)this.methodName + " not supported for object " + obj);
		}
		else {
			try {
				return method.invoke(obj, args);
			} catch (IllegalAccessException e) {
				AssertionError assertionError = new AssertionError("Unexpectedly could not call: " + method);
				assertionError.initCause(e);
				throw assertionError;
			}
		}
	}

	/**
	 * A method that does not resolve, or an IllegalAccessException, makes this do nothing. A
	 * RuntimeException from the target is rethrown unwrapped. Any other checked exception or Error
	 * from the target is wrapped in an AssertionError.
	 */
	public void invokeVoidMethod(Object obj, Object... args) {
		try {
			Method method = this.resolveMethod(obj.getClass());
			if (method != null) {
				try {
					method.invoke(obj, args);
				} catch (IllegalAccessException e) {
				}
			}
		} catch (InvocationTargetException e) {
			Throwable targetException = e.getTargetException();
			if (targetException instanceof RuntimeException) {
				throw (RuntimeException)targetException;
			} else {
				AssertionError assertionError = new AssertionError("Unexpected exception");
				assertionError.initCause(targetException);
				throw assertionError;
			}
		}
	}

	/**
	 * Unwraps the target's exceptions the same way as invokeVoidMethod, but returns the target's
	 * result and throws AssertionError when the method does not resolve.
	 */
	public Object invokeAndUnwrap(Object obj, Object... args) {
		try {
			return this.invokeMethod(obj, args);
		} catch (InvocationTargetException e) {
			Throwable targetException = e.getTargetException();
			if (targetException instanceof RuntimeException) {
				throw (RuntimeException)targetException;
			} else {
				AssertionError assertionError = new AssertionError("Unexpected exception");
				assertionError.initCause(targetException);
				throw assertionError;
			}
		}
	}

	/**
	 * Uses the Measure in methodName as a reusable buffer. It is filled from the widget and
	 * measured, then the output width, height, wrap flag and baseline are written back onto the
	 * widget. The result is the measured flag set by the measurer.
	 */
	public boolean measureWidget(int pass, Widget widget, Measurer measurer) {
		Measure measure = (Measure)this.methodName;
		int horizontalBehavior = widget.behaviors[0];
		measure.horizontalBehavior = horizontalBehavior;
		int verticalBehavior = widget.behaviors[1];
		measure.verticalBehavior = verticalBehavior;
		measure.width = widget.getWidth();
		measure.height = widget.getHeight();
		// Clearing measured first means a true result can come only from this call's measurer.
		measure.measured = false;
		measure.layoutPass = pass;
		// If a behavior of 3 comes with a positive horizontalWeight and a dimensionBehaviors entry
		// of 4 on that axis, 1 is passed to the measurer. Only the Measure changes, never the
		// widget's behaviors.
		int horizontalDimension = measure.horizontalBehavior == 3 ? 1 : 0;
		int verticalDimension = measure.verticalBehavior == 3 ? 1 : 0;
		boolean horizontalMatchConstraintsType = horizontalDimension != 0 && widget.horizontalWeight > 0.0F;
		boolean verticalMatchConstraintsType = verticalDimension != 0 && widget.horizontalWeight > 0.0F;
		int[] horizontalDimensionBehaviours = widget.dimensionBehaviors;
		if (horizontalMatchConstraintsType && horizontalDimensionBehaviours[0] == 4) {
			measure.horizontalBehavior = 1;
		}

		if (verticalMatchConstraintsType && horizontalDimensionBehaviours[1] == 4) {
			measure.verticalBehavior = 1;
		}

		measurer.measure(widget, measure);
		widget.setWidth(measure.outputWidth);
		widget.setHeight(measure.outputHeight);
		widget.wrapped = measure.wrapFlag;
		widget.setBaselineDistance(measure.outputBaseline);
		// layoutPass is reset after measuring so the shared Measure does not keep this pass
		// number.
		measure.layoutPass = 0;
		return measure.measured;
	}

	/**
	 * Sets the layout's size with padding zeroed, then restores the saved padding with negative
	 * values floored at 0. For example, a saved paddingLeft of -4 comes back as 0, while 8 comes
	 * back as 8.
	 */
	public void applyMeasuredSize(Layout layout, int lastBaseline, int lastMeasuredWidth, int lastMeasuredHeight) {
		int rtlPaddingLeft = layout.paddingLeft;
		int rtlPaddingTop = layout.paddingTop;
		layout.paddingLeft = 0;
		layout.paddingTop = 0;
		layout.setWidth(lastMeasuredWidth);
		layout.setHeight(lastMeasuredHeight);
		if (rtlPaddingLeft < 0) {
			layout.paddingLeft = 0;
		} else {
			layout.paddingLeft = rtlPaddingLeft;
		}

		if (rtlPaddingTop < 0) {
			layout.paddingTop = 0;
		} else {
			layout.paddingTop = rtlPaddingTop;
		}

		// The Layout in parameterTypes receives lastBaseline as offsetTop and is then updated. It
		// need not be the same object as the layout argument.
		Layout thiz = (Layout)this.parameterTypes;
		thiz.offsetTop = lastBaseline;
		thiz.updateLayout();
	}

	/**
	 * Rebuilds the list in returnType from scratch. Each child with behavior 3 on either axis is
	 * added in child order, so no widgets remain from an earlier call. measureFlags.changed is set
	 * even when no child qualifies.
	 */
	public void collectMatchConstrained(Layout layout) {
		((ArrayList)this.returnType).clear();
		int childCount = layout.children.size();
		for(int i = 0; i < childCount; ++i) {
			Widget widget = (Widget)layout.children.get(i);
			int[] behaviors = widget.behaviors;
			int collectAction = behaviors[0] == 3 || behaviors[1] == 3 ? 1 : 0;
			if (collectAction != 0) {
				((ArrayList)this.returnType).add(widget);
			}
		}

		layout.measureFlags.changed = true;
	}

	/**
	 * methodName holds the Completer. A cancellation is reported as an exception whose message is
	 * parameterTypes followed by " cancelled.", and checkState throws if the completer had already
	 * been settled. Any other failure completes it with null rather than an error.
	 */
	@Override
	public void onFailure(Throwable error) {
		if (error instanceof CancellationException) {
			Preconditions.checkState(((Completer) this.methodName).setException(new WrappedException((String)this.parameterTypes + " cancelled.", error)), null);
		} else {
			((Completer) this.methodName).set(null);
		}

	}

	/**
	 * The Surface cast only checks the argument's type. The future in returnType, the completer in
	 * methodName and the executor from a_2.G() are then passed to Dispatcher.dispatch.
	 */
	@Override
	public void onSuccess(Object s) {
		Surface  surface = (Surface) s;
		Executor params = android.support.v4.media.session.a_2.G();
		Dispatcher.dispatch(true, (ListenableFuture)this.returnType, (Completer) this.methodName, params);
	}

	/**
	 * Both providers are called on every get, in this order, before the context check. A null
	 * context throws NullPointerException, and each successful call builds a new ServiceImpl.
	 */
	@Override
	public Object get() {
		Object settings = ((Provider)this.returnType).get();
		ModuleProvider module = (ModuleProvider) ((Provider)this.methodName).get();
		Context context = ((ContextHolder)this.parameterTypes).source.context;
		if (context != null) {
			return new ServiceImpl((Settings) settings, context);
		} else {
			throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
		}
	}
}
