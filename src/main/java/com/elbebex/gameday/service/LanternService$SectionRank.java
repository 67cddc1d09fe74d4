package com.elbebex.gameday.service;

import com.elbebex.datamodel.payments.location.Section;

import java.util.Date;

class LanternService$SectionRank
{
  final LanternService service;
  long lastPing;
  public int rssi;
  Section section;
  
  public LanternService$SectionRank(LanternService lanternService, int rssi, long lastPing, Section section)
  {
    service = lanternService;
    this.rssi = rssi;
    this.lastPing = lastPing;
    this.section = section;
  }
  
  // Full signal score for recent pings, otherwise scaled down with the ping's age, reaching zero at 15 seconds.
  public int score()
  {
    // With rssi -60, the score is 68 under 2 s and 34 at 7.5 s.
    long l = new Date().getTime() - lastPing;
    if (l < 2000L) {
      return rssi + 128;
    }
    double factor = (15000.0D - l) / 15000.0D;
    return (int)(Math.max(0.0D, factor) * (rssi + 128));
  }
}
