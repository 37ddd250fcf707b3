/*
 * A record whose fields are fixed at construction, pairing a timestamp and details with a Config
 * and a State. Only config and state are reachable through StateHolder; the timestamp and details
 * are reached through public fields.
 */
package state;

import config.Config;

public class StateRecord implements StateHolder {

  public final long timestamp;
  public final RecordDetails details;
  public final Config config;

  public final State state;

  public StateRecord(long timestamp, RecordDetails details, Config config, State state, int flags, int mask) {
    this.timestamp = timestamp;
    this.details = details;
    this.config = config;
    this.state = state;
  }

  @Override
  public Config getConfig() {
    return config;
  }

  @Override
  public State getState() {
    return state;
  }
}
