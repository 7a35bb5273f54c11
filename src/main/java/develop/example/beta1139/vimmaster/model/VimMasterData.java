/*
 * Holds one board entry. Its public fields and its timestamp getter decide which children the
 * Firebase client writes or fills.
 */
package develop.example.beta1139.vimmaster.model;

import java.util.Map;

/**
 * One record of a gold board. The Firebase client writes it as the children "time", "name" and
 * "timestamp" (serverTime is null then, so no child is written for it); serverTime is only
 * filled from "timestamp" when a record is read back.
 */
public class VimMasterData {
    public String time;
    public String name;
    public String serverTime;
    private Map<String, String> timestamp;

    /**
     * Leaves serverTime and timestamp null until something sets them.
     */
    public VimMasterData(String time, String name) {
        this.time = time;
        this.name = name;
    }

    public void setTimestamp(Map<String, String> timestamp) {
        this.timestamp = timestamp;
    }

    public Map<String, String> getTimestamp() {
        return timestamp;
    }
}
