/*
 * Groups a journey's route points, speed traps and offers into three lists, kept by reference and
 * returned as the same list objects, so a change made through either side is seen by both.
 */
package com.pririzo.API.SmartReport;

import java.util.List;

public class SmartJourneyDetail
{
    private List<MapLocation> _journeyPoints;
    private List<MapSpeedTrap> _journeySpeedTraps;
    private List<MapOffer> _journeyOffers;

    public SmartJourneyDetail(List<MapLocation> journeyPoints,
                              List<MapSpeedTrap> journeySpeedTraps,
                              List<MapOffer> journeyOffers
                              )
    {
        _journeyPoints = journeyPoints;
        _journeySpeedTraps = journeySpeedTraps;
        _journeyOffers = journeyOffers;
    }

    public List<MapLocation> journeyPoints() { return _journeyPoints; }
    public List<MapSpeedTrap> journeySpeedTraps() { return _journeySpeedTraps; }
    public List<MapOffer> journeyOffers() { return _journeyOffers; }
}
