/*
 * Reroutes calls to android.util.Log's println, v, d, i, w and e overloads, at each call site this
 * aspect is woven into, to the matching static method of LogAspectImpl. LogAspectImpl then either
 * writes the message to xlog or drops it. Each pointcut method names one exact overload by its
 * parameter types, and each around-advice pairs one pointcut with !withinXlog(). No advice calls
 * proceed(), so the original android.util.Log method does not run at an advised site. The int the
 * caller receives is whatever LogAspectImpl returns.
 */
package com.dalveren.bke.lib.log.aspect;

import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;

/**
 * AOP 切面声明
 */
@Aspect
public class LogAspect {

    // 声明切入点
    @Pointcut("call(* android.util.Log.println(int, String, String))")
    public void call_Log_Println_ISS() {}

    /**
     * Pointcut bodies stay empty because AspectJ uses each method only as a named handle for its
     * expression. Parameter lists must match exactly, so the Throwable overload of Log.v needs its
     * own pointcut below.
     */
    @Pointcut("call(* android.util.Log.v(String, String))")
    public void call_Log_V_SS() {}

    @Pointcut("call(* android.util.Log.v(String, String, Throwable))")
    public void call_Log_V_SST() {}

    @Pointcut("call(* android.util.Log.d(String, String))")
    public void call_Log_D_SS() {}

    @Pointcut("call(* android.util.Log.d(String, String, Throwable))")
    public void call_Log_D_SST() {}

    @Pointcut("call(* android.util.Log.i(String, String))")
    public void call_Log_I_SS() {}

    @Pointcut("call(* android.util.Log.i(String, String, Throwable))")
    public void call_Log_I_SST() {}

    @Pointcut("call(* android.util.Log.w(String, String))")
    public void call_Log_W_SS() {}

    @Pointcut("call(* android.util.Log.w(String, String, Throwable))")
    public void call_Log_W_SST() {}

    @Pointcut("call(* android.util.Log.w(String, Throwable))")
    public void call_Log_W_ST() {}

    @Pointcut("call(* android.util.Log.e(String, String))")
    public void call_Log_E_SS() {}

    @Pointcut("call(* android.util.Log.e(String, String, Throwable))")
    public void call_Log_E_SST() {}

    // xlog 内部的调用，需要排除
    @Pointcut("within(com.tencent.mars.xlog..*)")
    public void withinXlog() {}

    // 切入点为 android.util.Log 的调用，排除 xlog 内部的调用
    @Around("call_Log_Println_ISS() && !withinXlog()")
    public int advisePrintln(org.aspectj.lang.ProceedingJoinPoint joinPoint) {
        // The !withinXlog() guard leaves calls made from inside the xlog package as plain
        // android.util.Log calls. Without it, a log call made there would be sent back into xlog
        // through LogAspectImpl.
        Object[] args = joinPoint.getArgs();
        // getArgs returns the arguments in declared order, so args[0] is the boxed int priority.
        // It is unboxed through Integer before LogAspectImpl maps it, for example Log.WARN to
        // xlog's w.
        return LogAspectImpl.printLog(((Integer) args[0]), (String) args[1], (String) args[2]);
    }

    @Around("call_Log_V_SS() && !withinXlog()")
    public int adviseVerbose(org.aspectj.lang.ProceedingJoinPoint joinPoint) {
        Object[] args = joinPoint.getArgs();
        return LogAspectImpl.verbose((String) args[0], (String) args[1]);
    }

    @Around("call_Log_V_SST() && !withinXlog()")
    public int adviseVerboseThrowable(org.aspectj.lang.ProceedingJoinPoint joinPoint) {
        Object[] args = joinPoint.getArgs();
        return LogAspectImpl.verboseThrowable((String) args[0], (String) args[1], (Throwable) args[2]);
    }

    @Around("call_Log_D_SS() && !withinXlog()")
    public int adviseDebug(org.aspectj.lang.ProceedingJoinPoint joinPoint) {
        Object[] args = joinPoint.getArgs();
        return LogAspectImpl.debug((String) args[0], (String) args[1]);
    }

    @Around("call_Log_D_SST() && !withinXlog()")
    public int adviseDebugThrowable(org.aspectj.lang.ProceedingJoinPoint joinPoint) {
        Object[] args = joinPoint.getArgs();
        return LogAspectImpl.debugThrowable((String) args[0], (String) args[1], (Throwable) args[2]);
    }

    @Around("call_Log_I_SS() && !withinXlog()")
    public int adviseInfo(org.aspectj.lang.ProceedingJoinPoint joinPoint) {
        Object[] args = joinPoint.getArgs();
        return LogAspectImpl.info((String) args[0], (String) args[1]);
    }

    @Around("call_Log_I_SST() && !withinXlog()")
    public int adviseInfoThrowable(org.aspectj.lang.ProceedingJoinPoint joinPoint) {
        Object[] args = joinPoint.getArgs();
        return LogAspectImpl.infoThrowable((String) args[0], (String) args[1], (Throwable) args[2]);
    }

    @Around("call_Log_W_SS() && !withinXlog()")
    public int adviseWarn(org.aspectj.lang.ProceedingJoinPoint joinPoint) {
        Object[] args = joinPoint.getArgs();
        return LogAspectImpl.warn((String) args[0], (String) args[1]);
    }

    @Around("call_Log_W_SST() && !withinXlog()")
    public int adviseWarnThrowable(org.aspectj.lang.ProceedingJoinPoint joinPoint) {
        Object[] args = joinPoint.getArgs();
        return LogAspectImpl.warnThrowable((String) args[0], (String) args[1], (Throwable) args[2]);
    }

    @Around("call_Log_W_ST() && !withinXlog()")
    public int adviseWarnStackTrace(org.aspectj.lang.ProceedingJoinPoint joinPoint) {
        Object[] args = joinPoint.getArgs();
        // This overload's arguments are (tag, throwable), not (tag, message, throwable), so index
        // 1 is the Throwable.
        return LogAspectImpl.warnStackTrace((String) args[0], (Throwable) args[1]);
    }

    @Around("call_Log_E_SS() && !withinXlog()")
    public int adviseError(org.aspectj.lang.ProceedingJoinPoint joinPoint) {
        Object[] args = joinPoint.getArgs();
        return LogAspectImpl.error((String) args[0], (String) args[1]);
    }

    @Around("call_Log_E_SST() && !withinXlog()")
    public int adviseErrorThrowable(org.aspectj.lang.ProceedingJoinPoint joinPoint) {
        Object[] args = joinPoint.getArgs();
        // The three-argument variants pass the throwable on unchanged, and LogAspectImpl joins it
        // to the message as text.
        return LogAspectImpl.errorThrowable((String) args[0], (String) args[1], (Throwable) args[2]);
    }

}
