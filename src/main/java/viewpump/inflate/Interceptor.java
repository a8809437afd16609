/*
 * Contract for one step of an inflation chain: read the request, call proceed, and return a
 * result.
 */
package viewpump.inflate;

public interface Interceptor {

  InflateResult intercept(Chain chain);

  interface Chain {
    InflateResult proceed(InflateRequest request);

    InflateRequest request();
  }
}
