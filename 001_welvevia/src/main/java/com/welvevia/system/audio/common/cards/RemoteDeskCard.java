/*
 * Describes the remote desk card as an AudioCard under CardID.RemoteDesk. It gives the fixed
 * display name "REM", the REMOTE_BUSS signal type, and an info string equal to its toString.
 */
package com.welvevia.system.audio.common.cards;

public class RemoteDeskCard extends AudioCard {

    public RemoteDeskCard() {
        super(CardID.RemoteDesk);
    }

    public String getName() {
        return "REM";
    }

    public SignalType getSignalType() {
        return SignalType.REMOTE_BUSS;
    }

    public String getInfo() {
        return this.toString();
    }

    public String toString() {
        return "RemoteDeskCard";
    }
}
