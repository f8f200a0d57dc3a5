/*
 * Declares storage operations for users, skills, jobs, departments and user-organization links,
 * mixing blocking calls with RxJava streams and a Paging source. The only body is the query
 * default method, which builds its result from the observeUser stream.
 */
package com.obvolia.android.data.db;

import com.obvolia.android.models.db.DepartmentModel;
import com.obvolia.android.models.db.JobModel;
import com.obvolia.android.models.db.SkillModel;
import com.obvolia.android.models.db.UserModel;
import com.obvolia.android.models.db.UserOrganization;
import com.obvolia.android.models.domain.FullProfile;

import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Observable;

import java.util.List;
import java.util.Set;

import androidx.paging.PagingSource;

public interface UserDao {

    void insertUser(UserModel user);

    void insertSkill(SkillModel skill);

    void insertUserOrganization(UserOrganization organization);

    void insertJob(JobModel job);

    void insertUserModels(List<UserModel> users);

    void insertJobs(List<JobModel> jobs);

    void insertDepartments(List<DepartmentModel> departments);

    void insertSkills(List<SkillModel> skills);

    void updateUserStatus(long userId, long orgId, int status);

    void updateUserOrganization(UserOrganization organization);

    List getUserIds(List ids);

    Flowable observeUsers(List ids);

    Flowable observeJobs(List ids);

    Maybe getSkillsByIds(List ids);

    List getUserSkillsByIds(List ids);

    Maybe getJobsByIds(List ids);

    Observable getUserJobs(long userId);

    Flowable<FullProfile> observeUserDetails(long userId);

    Flowable observeUserJobs(long userId, List types);

    Flowable observeUserSkills(long userId, int skillType, int skillLevel);

    Maybe<UserModel> getUserByEmail(String email);

    Flowable<List<FullProfile>> observeUser(long userId);

    UserModel getUserById(long userId);

    List<UserModel> getUsersByIds(Set<Long> userIds);

    UserOrganization getUserOrganization(long organizationId, long userId);

    Maybe getUserOrgs(long userId);

    void deleteUsers(List users);

    void deleteOrganizations(List organizationsIds);

    void deleteJobs(List jobsIds);

    void deleteSkills(List skillsIds);

    void deleteUserOrganization(long organizationId, long userId);

    void deleteUserOrganizations(List userOrganizations);

    Maybe getUserProfile(long userId);

    Maybe getUserJob(long userId, long jobId);

    Maybe getUserWithOverrides(long userId, long orgId);

    List getAllUsers();

    List<Long> getAllUserIds();

    List getAllSkills();

    FullProfile getFullProfile(long userId);

    PagingSource getUserSettings(long userId);

    /**
     * The full profiles of the organisation's users whose ids are listed (a task's assignees).
     */
    @SuppressWarnings("unchecked")
    default Flowable<List<FullProfile>> query(long orgId, List<Long> userIds) {
        // Each list emitted by observeUser, called here with orgId, is filtered into a new list.
        // It keeps only the profiles whose user id appears in userIds, in emitted order. An empty
        // userIds gives an empty list on every emission, and the cost grows with profiles times
        // ids because contains scans the list.
        return ((Flowable<List<FullProfile>>) observeUser(orgId)).map(profiles -> {
            List<FullProfile> found = new java.util.ArrayList<>();
            for (FullProfile profile : profiles) {
                // userIds must be non-null and every profile must have a user model, or this line
                // throws inside the stream and the Flowable ends in an error.
                if (userIds.contains(profile.getUserModel().getId())) found.add(profile);
            }
            return found;
        });
    }

}
