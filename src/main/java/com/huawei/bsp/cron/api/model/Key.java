package com.huawei.bsp.cron.api.model;

/**
 * job key, app name + job id compose unique key.
 * 
 */
public class Key {

  private static final String GROUP_JOB_SEP = "-";

  private String group;

  private String job;

  /**
   * constructor.
   * 
   * @param group group
   * @param job job
   */
  public Key(String group, String job) {
    this.group = group;
    this.job = job;
  }

  /**
   * get key.
   *
   * @return key
   */
  public String key() {
    // Joins group and job with "-", for example group "app" and job "a1" give "app-a1".
    StringBuilder sb = new StringBuilder();
    sb.append(group);
    sb.append(GROUP_JOB_SEP);
    sb.append(job);
    return sb.toString();
  }

  public String getGroup() {
    return group;
  }

  public String getJob() {
    return job;
  }

  /**
   * Equality and hash compare only the joined string from key(), not the two fields separately.
   */
  @Override
  public int hashCode() {
    return key().hashCode();
  }

  @Override
  public boolean equals(Object obj) {
    if (obj instanceof Key) {
      Key other = (Key) obj;
      return key().equals(other.key());
    }
    return false;
  }

  @Override
  public String toString() {
    return key();
  }
}
