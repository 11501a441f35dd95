// Stand-in for the ad SDK's extra splash ad info; nothing is read from it.
package unnamed;

public class SplashAdInfo {
}
