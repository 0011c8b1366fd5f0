// Stand-in for firebase-crashlytics' HTTP response (Crashlytics settings fetch, not served): status code and body of a GET.
package C

/** One answer: its HTTP [code] and [body] text (null when there was none); [kind] names the request kind that made it. */
class CacheConfig(@JvmField val code: Int, @JvmField val body: String?, @JvmField val kind: Int)
