// Stands in for the remote config service: no value is fetched, so every key answers its default.
package platform;

public class RemoteConfig {
    public int getInt(String key, int def) {
        return def;
    }
}
