/*
 * Reads one ErrorEvent per report() call and builds its payload: a new id, the stack text, a
 * severity and an exception flag. Uncaught errors go directly to the head of the manager's chain,
 * while all others go through the manager's submit, so an uncaught report skips whatever submit
 * adds.
 */
package app.raltefen;

import java.util.List;
import java.util.Map;

import core.Logger;

/**
 * Turns an ErrorEvent into an ErrorReport; uncaught errors skip the manager's submit path.
 */
public final class ErrorReporter
  implements ValueListener
{
  @Override
  public final void report(Object object)
  {
    // An object that is not an ErrorEvent fails this cast before the null check is reached.
    ErrorEvent error = (ErrorEvent)object;
    // A null event is logged and dropped without consuming an id.
    if (error == null)
    {
      Logger.log(2, "Error is null, do not send the frame.");
    }
    else
    {
      boolean isUncaught = "uncaught".equals(error.type);
      // Breadcrumbs are only attached to uncaught errors
      List breadcrumbs = isUncaught ? error.breadcrumbs : null;
      // The id is taken before any report is built, so every non-null event consumes one.
      int reportId = ErrorReport.counter.incrementAndGet();
      String type = error.type;
      long timestamp = error.timestamp;
      String message = error.message;
      String errorClass = error.errorClass;
      Throwable throwable = error.throwable;
      String stackTrace;
      if (throwable == null)
      {
        // No throwable gives an empty trace, not null.
        stackTrace = "";
      }
      else
      {
        StringBuilder builder = new StringBuilder();
        StackTraceElement[] elements = throwable.getStackTrace();
        // Each frame is followed by the line separator. A throwable with frames f1 and f2 and a
        // cause with frame c1 gives f1, f2, an empty line, then "Caused by: c1".
        for (StackTraceElement element : elements)
        {
          builder.append(element);
          builder.append(LineSeparators.lineSeparator);
        }
        // Only the direct cause's frames are added, after "Caused by: " on the same line; its
        // message and deeper causes are left out.
        if (throwable.getCause() != null)
        {
          builder.append(LineSeparators.lineSeparator);
          builder.append("Caused by: ");
          StackTraceElement[] causeElements = throwable.getCause().getStackTrace();
          for (StackTraceElement element : causeElements)
          {
            builder.append(element);
            builder.append(LineSeparators.lineSeparator);
          }
        }
        stackTrace = builder.toString();
      }
      // 3: uncaught exception or native error, 2: other exception, 1: other error
      int severity = 3;
      // Traced: an uncaught error with a throwable stays 3, a native error with none stays 3, and
      // the HTTP error from IoUtils has no throwable and gets 1.
      if (throwable != null)
      {
        if (!"uncaught".equals(type)) {
          severity = 2;
        }
      }
      else if (!"native".equals(type))
      {
        severity = 1;
      }
      // 2 when a throwable is present, otherwise 0.
      int exceptionFlag = error.throwable == null ? 0 : 2;
      Map<String, String> params = error.params;
      Map<String, String> extras = error.extras;
      ErrorReportData data = new ErrorReportData(reportId, type, timestamp, message, errorClass, stackTrace, severity, exceptionFlag, params, extras, breadcrumbs, "", "");
      ErrorReport report = new ErrorReport(data);
      if (isUncaught)
      {
        // Uncaught errors go straight to the head of the processing chain
        ChainedTask head = ReportManager.getInstance().pipeline.chain.head;
        // With no head task the uncaught report is dropped.
        if (head != null) {
          head.dispatch(report);
        }
      }
      else
      {
        // Reports that are not uncaught take the manager's normal submission path.
        ReportManager.getInstance().submit(report);
      }
    }
  }
}
