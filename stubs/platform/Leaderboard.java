// Stands in for the games service's leaderboards: keeps each board's best score on this device.
package platform;

import java.util.HashMap;
import java.util.Map;

public class Leaderboard {
    public final Map<String, Long> best = new HashMap<>();

    public void submit(String board, long score) {
        best.merge(board, score, Math::max);
    }
}
