// Part of the stand-in Confluence host (not the real one): groups, read from the user store.
package com.pelneto.standin.services;

import com.atlassian.user.Group;
import com.atlassian.user.GroupManager;
import com.atlassian.user.search.page.Pager;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class GroupManagerImpl implements GroupManager {
    private final UserAccessorImpl users;

    public GroupManagerImpl(UserAccessorImpl users) {
        this.users = users;
    }

    @Override
    public Group getGroup(String groupName) {
        if (!users.hasGroup(groupName)) {
            return null;
        }
        Group group = new Group();
        group.setName(groupName.toLowerCase(Locale.ROOT));
        return group;
    }

    @Override
    public Pager<String> getMemberNames(Group group) {
        return new ListPager<>(group == null ? List.of() : users.getMemberNames(group.getName()));
    }

    /** A pager whose only page holds the whole list. */
    public static final class ListPager<T> implements Pager<T> {
        private final List<T> items;

        public ListPager(List<T> items) {
            this.items = List.copyOf(items);
        }

        @Override
        public boolean onLastPage() {
            return true;
        }

        @Override
        public void nextPage() {
        }

        @Override
        public int getIndexOfFirstItemInCurrentPage() {
            return 0;
        }

        @Override
        public List<T> getCurrentPage() {
            return items;
        }

        @Override
        public Iterator<T> iterator() {
            return items.iterator();
        }
    }
}
