import com.fasterxml.jackson.databind.ObjectMapper;
import com.huawei.bsp.cron.api.model.CronException;
import com.huawei.bsp.cron.api.model.CronJobInfo;
import com.huawei.bsp.cron.api.model.JobJson;
import com.huawei.bsp.cron.impl.model.CronModelUtil;

/**
 * example: builds a job from an app name, a job id and a job definition in json.
 *
 */
public class CronExample {

  /**
   * Expects app name, job id and job json in that order; fewer arguments throw before any
   * validation.
   */
  public static void main(String[] args) throws Exception {
    try {
      CronJobInfo info = CronModelUtil.fromJson(args[0], args[1], new ObjectMapper().readTree(args[2]));
      JobJson job = info.getJob();
      System.out.println(info.getJobKey().key() + ": " + job.getType() + " " + job.getPeriodUnit()
          + " " + job.getPeriod() + " " + job.getAction());
    } catch (CronException e) {
      // Only rule violations are caught here; malformed json still escapes main.
      System.out.println("rejected: " + e.getMessage());
    }
  }
}
