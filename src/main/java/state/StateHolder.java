/*
 * Gives read access to a State and a Config.
 */
package state;

import config.Config;

public interface StateHolder {

    State getState();

    Config getConfig();
}
