/*
 * Stand-in for the part of Android's system that runs an app's services and jobs, which Robolectric
 * (Android's host here) records but does not run: a started service is only recorded, and its
 * JobScheduler records a job and drops the work enqueued for it. JobWorkShadow (given to Robolectric
 * in @Config(shadows)) keeps that work. SystemRunner starts a recorded service with its intent, and a
 * recorded job's service as the system does: it binds the service and starts the job with the job's
 * extras, handing out the job's work until none is left, and drops the job once it is finished.
 */
package net.torrerio.sdk.stubs.system

import android.app.Application
import android.app.Notification
import android.app.Service
import android.app.job.IJobCallback
import android.app.job.IJobService
import android.app.job.JobInfo
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.app.job.JobWorkItem
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowJobScheduler
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@Implements(className = "android.app.JobSchedulerImpl", isInAndroidSdk = false)
class JobWorkShadow : ShadowJobScheduler.ShadowJobSchedulerImpl() {

    @Implementation
    override fun enqueue(job: JobInfo, work: JobWorkItem): Int {
        SystemRunner.work.getOrPut(job.id) { ConcurrentLinkedQueue() }.add(work)
        return super.enqueue(job, work)
    }
}

object SystemRunner {

    /** The work enqueued for each job id and not yet handed out. */
    val work = ConcurrentHashMap<Int, ConcurrentLinkedQueue<JobWorkItem>>()

    /**
     * Starts the next service that the app started, with its intent, and destroys it once it has
     * stopped itself (an IntentService does when its work is done) or the time is up. Returns the
     * intent, or null when no service was started.
     */
    fun runStartedService(app: Application, timeoutMillis: Long = 20_000): Intent? {
        val intent = shadowOf(app).nextStartedService ?: return null
        val controller = Robolectric.buildService(serviceClass(intent.component!!.className), intent).create().startCommand(0, 1)
        val end = System.currentTimeMillis() + timeoutMillis
        while (!shadowOf(controller.get()).isStoppedBySelf && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        controller.destroy()
        return intent
    }

    /** Runs the job in its service; true when the job finished within the time. */
    fun runJob(job: JobInfo, timeoutMillis: Long = 20_000): Boolean {
        val service = Robolectric.buildService(serviceClass(job.service.className)).create().get()
        val finished = CountDownLatch(1)
        val callback = object : IJobCallback.Stub() {
            // No work left ends the job, as the system ends it.
            override fun dequeueWork(jobId: Int): JobWorkItem? = work[jobId]?.poll() ?: null.also { finished.countDown() }
            override fun completeWork(jobId: Int, workId: Int) = true
            override fun jobFinished(jobId: Int, reschedule: Boolean) = finished.countDown()
            override fun acknowledgeStartMessage(jobId: Int, ongoing: Boolean) {
                if (!ongoing) finished.countDown()
            }
            override fun acknowledgeStopMessage(jobId: Int, reschedule: Boolean) {}
            override fun acknowledgeGetTransferredDownloadBytesMessage(jobId: Int, workId: Int, bytes: Long) {}
            override fun acknowledgeGetTransferredUploadBytesMessage(jobId: Int, workId: Int, bytes: Long) {}
            override fun updateEstimatedNetworkBytes(jobId: Int, item: JobWorkItem?, down: Long, up: Long) {}
            override fun updateTransferredNetworkBytes(jobId: Int, item: JobWorkItem?, down: Long, up: Long) {}
            override fun setNotification(jobId: Int, id: Int, notification: Notification?, policy: Int) {}
        }
        val params = JobParameters(callback, null, job.id, job.extras, Bundle(), null, 0, false, false, false, null, null, null)
        IJobService.Stub.asInterface(service.onBind(Intent())).startJob(params)
        val end = System.currentTimeMillis() + timeoutMillis
        while (finished.count > 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            finished.await(20, TimeUnit.MILLISECONDS)
        }
        shadowOf(Looper.getMainLooper()).idle()
        if (finished.count > 0) return false
        // A finished job leaves the system's list.
        service.getSystemService(JobScheduler::class.java)!!.cancel(job.id)
        return true
    }

    @Suppress("UNCHECKED_CAST")
    private fun serviceClass(name: String) = Class.forName(name) as Class<Service>
}
