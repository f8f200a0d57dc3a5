/*
 * Stores the given AdminRepository in a BillingCheckWorker's adminRepository field. The parameter
 * is named billingService, but only the field assignment matters.
 */
package app.injection3;

import app.subscription.AdminRepository;

import com.obvolia.android.data.jobs.BillingCheckWorker;

import dagger.MembersInjector;

public abstract class BillingCheckWorkerMembersInjector implements MembersInjector<BillingCheckWorker> {
  public static void injectBillingService(BillingCheckWorker instance, AdminRepository billingService) {
    instance.adminRepository = billingService;
  }
}
