package com.obvolia.android.data.db;

import com.obvolia.android.models.db.JobModel;
import com.obvolia.android.models.db.SkillModel;
import com.obvolia.android.models.db.UserModel;
import com.obvolia.android.models.db.UserOrganization;
import com.obvolia.android.models.domain.FullProfile;

import cw.h_2;
import cw.l_2;
import cw.p_2;

import java.util.List;
import java.util.Set;

import o4.l0_2;

/**
 * Access to users and their skills, jobs and organization memberships.
 */
public interface UserDao {

    void insertUser(UserModel user);

    void insertSkill(SkillModel skill);

    void insertUserOrganization(UserOrganization organization);

    void insertJob(JobModel job);

    void updateUserStatus(long userId, long orgId, int status);

    void updateUserOrganization(UserOrganization organization);

    List getUserIds(List ids);

    h_2 observeUsers(List ids);

    h_2 observeJobs(List ids);

    l_2 getSkillsByIds(List ids);

    List getUserSkillsByIds(List ids);

    l_2 getJobsByIds(List ids);

    p_2 getUserJobs(long userId);

    h_2 observeUserDetails(long userId);

    h_2 observeUserJobs(long userId, List types);

    h_2 observeUserSkills(long userId, int skillType, int skillLevel);

    l_2 getUserByEmail(String email);

    h_2 observeUser(long userId);

    UserModel getUserById(long userId);

    /**
     * This method takes a Set, so duplicate ids are collapsed before the lookup, unlike in the
     * List-taking methods.
     */
    List getUsersByIds(Set userIds);

    UserOrganization getUserOrganization(long organizationId, long userId);

    l_2 getUserOrgs(long userId);

    void deleteUsers(List users);

    void deleteOrganizations(List organizationsIds);

    void deleteJobs(List jobsIds);

    void deleteSkills(List skillsIds);

    /**
     * A user-organization row is addressed by the pair of organization id and user id.
     */
    void deleteUserOrganization(long organizationId, long userId);

    void deleteUserOrganizations(List userOrganizations);

    l_2 getUserProfile(long userId);

    l_2 getUserJob(long userId, long jobId);

    List getAllUsers();

    List getAllSkills();

    FullProfile getFullProfile(long userId);

    l0_2 getUserSettings(long userId);

}
