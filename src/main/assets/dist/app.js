/*
 * The app's own pages, plain version. dist/index.html draws the route in its hash: #/news (an
 * article), #/newsComment, #/tagnewsComment, #/qa/ (comment and question lists, with rid one question), #/userComment,
 * #/messageCenterComment (my comments, replies to me) and #/flashDetail (a quick news item). The
 * contributed-article pages (news_pic, news_review, pre_news and their _night copies) load this
 * script too. Everything goes through the screen's bridge `news`: a page asks for a URL with
 * news.getDataFormVue({url, method, params}) and the screen answers getDataFromNative(base64, url);
 * the screen calls the functions set on window below.
 */
(function () {
    'use strict';
    var API = 'https://api.newsapp.example', PASSPORT = 'https://passport.newsapp.example';
    var page = location.pathname.replace(/^.*\//, '').replace(/(_night)?\.html$/, '');
    var hash = location.hash.replace(/^#\/?/, '').split('?');
    var route = page === 'index' ? hash[0].replace(/\/$/, '') : page;
    var contributed = page !== 'index';
    var q = {};
    (hash[1] || '').split('&').forEach(function (kv) {
        var i = kv.indexOf('=');
        if (i > 0) q[kv.slice(0, i)] = decodeURIComponent(kv.slice(i + 1));
    });
    var me = Number(q.login_id || q.userId || 0), token = q.token || q.userToken || '';
    var app = document.getElementById('app') || document.body;
    var pending = {}, comments = null, hot = null, like = null;

    if (q.dark_mode === 'dark') document.documentElement.className = 'night';

    // ---------------------------------------------------------------- helpers

    function add(parent, tag, cls, text) {
        var e = document.createElement(tag);
        if (cls) e.className = cls;
        if (text != null) e.textContent = text;
        parent.appendChild(e);
        return e;
    }

    function has(name) {
        return !!(window.news && window.news[name]);
    }

    /** Calls the screen's bridge method name with the remaining arguments, if the screen has it. */
    function bridge(name) {
        return has(name) ? window.news[name].apply(window.news, [].slice.call(arguments, 1)) : undefined;
    }

    /** Asks the screen for url (its query written out: the screens drop the params) and hands the JSON on. */
    function ask(path, query, done) {
        var url = path + '?' + Object.keys(query).map(function (k) {
            return k + '=' + encodeURIComponent(query[k]);
        }).join('&');
        pending[url] = done;
        bridge('getDataFormVue', JSON.stringify({url: url, method: 'get', params: {}}));
    }

    function decode(b64) {
        var bytes = atob(b64), a = new Uint8Array(bytes.length);
        for (var i = 0; i < bytes.length; i++) a[i] = bytes.charCodeAt(i);
        return JSON.parse(new TextDecoder('utf-8').decode(a));
    }

    function items(res) {
        var data = res ? res.data : null;
        return Array.isArray(data) ? data : data && Array.isArray(data.ds) ? data.ds : [];
    }

    function day(seconds) {
        var d = new Date(seconds * 1000);
        return d.getFullYear() + '-' + ('0' + (d.getMonth() + 1)).slice(-2) + '-' + ('0' + d.getDate()).slice(-2)
            + ' ' + ('0' + d.getHours()).slice(-2) + ':' + ('0' + d.getMinutes()).slice(-2);
    }

    /** A section of the page; a hidden one shows once it is filled. */
    function box(title, hidden) {
        var b = add(app, 'div', hidden ? 'box hidden' : 'box');
        if (title) add(b, 'div', 'title', title);
        return b;
    }

    /** Pictures in a row; a tap opens the app's picture viewer on that one. */
    function pictures(parent, urls, cls) {
        if (!urls || !urls.length) return;
        var strip = add(parent, 'div', cls || 'pics');
        urls.forEach(function (src, i) {
            var img = add(strip, 'img');
            img.src = src;
            img.onclick = function () {
                if (has('showImgPreView')) bridge('showImgPreView', JSON.stringify(urls), String(i));
                else bridge('setImages', src);
            };
        });
    }

    function write() {
        if (has('openEditComment')) bridge('openEditComment');
        else bridge('showSandCommentView');
    }

    // ---------------------------------------------------------------- comments

    /** The argument the screens of my comments and of replies to me take last: the comment's article. */
    function tail(c) {
        return route === 'userComment' || route === 'messageCenterComment' ? [String(c.titleid)] : [];
    }

    function vote(c, parent, act) {
        if (parent) {
            bridge.apply(null, ['postErrorInfo1', String(c.id), act, String(parent.id)].concat(route === 'messageCenterComment' ? tail(c) : []));
        } else if (page === 'news_review') {
            // this screen takes the kind first and answers nothing back
            bridge('postErrorInfo0', act, String(c.id));
            counted(c.id, act);
        } else {
            bridge.apply(null, ['postErrorInfo0', String(c.id), act].concat(route === 'messageCenterComment' ? tail(c) : []));
        }
    }

    function reply(c, parent) {
        var name = c.username || c.ausername || '';
        if (contributed) bridge('replycomment', Number(c.id), name, c.content || '');
        else bridge.apply(null, ['replycomment', String(c.id), name, String((parent || c).id)].concat(tail(c)));
    }

    /** A vote the screen has taken: the count goes up by one and the buttons of that row are spent. */
    function counted(id, act) {
        var row = document.getElementById('c' + id);
        var b = row && row.querySelector(':scope > .acts > .' + act);
        if (!b || b.disabled) return;
        b.n++;
        b.textContent = b.label + ' ' + b.n;
        b.className += ' on';
        [].forEach.call(row.querySelectorAll(':scope > .acts > .support, :scope > .acts > .oppose'), function (x) {
            x.disabled = true;
        });
    }

    function button(parent, cls, label, n, onclick) {
        var b = add(parent, 'button', cls, n == null ? label : label + ' ' + n);
        b.label = label;
        b.n = n || 0;
        b.onclick = onclick;
        return b;
    }

    function commentRow(c, parent) {
        var row = document.createElement('div');
        row.className = parent ? 'reply' : 'comment';
        row.id = 'c' + c.id;
        row.comment = c;
        var name = c.username || c.ausername || '';
        var who = add(row, 'div', 'who');
        add(who, 'img', 'avatar').src = c.bwimg || '';
        add(who, 'span', 'name', name);
        add(who, 'span', 'meta', [c.postdate, c.ipaddcity || c.ipadd].filter(Boolean).join(' '));
        who.onclick = function () { bridge('jumptoperson', Number(c.userid)); };
        if (c.rcontent && !parent) add(row, 'div', 'quote', '回复 ' + (c.rusername || '') + '：' + c.rcontent);
        add(row, 'div', 'text', c.content);
        pictures(row, c.piclist);
        if (c.simtitle && tail(c).length) {
            add(row, 'div', 'summary', '原文：' + c.simtitle).onclick = function () {
                bridge('jumpToContent', String(c.titleid), c.simtitle);
            };
        }
        var acts = add(row, 'div', 'acts');
        // my comments' screen takes postErrorInfo0 and does nothing with it
        var votes = parent ? has('postErrorInfo1') && route !== 'news' : has('postErrorInfo0') && route !== 'userComment';
        if (votes) {
            ['support', 'oppose'].forEach(function (act) {
                button(acts, act, act === 'support' ? '支持' : '反对', c[act] || 0, function () { vote(c, parent, act); })
                    .disabled = !!(c.isVote || c.isOppote);
            });
            if (c.isVote || c.isOppote) acts.querySelector(c.isVote ? '.support' : '.oppose').className += ' on';
        }
        if (has('replycomment')) button(acts, 'answer', '回复', null, function () { reply(c, parent); });
        if (has('opertion0')) {
            button(acts, 'report', '举报', null, function () { bridge('opertion0', String(c.id), String(c.userid), name, '1'); });
        }
        if (has('deleteComment') && me && Number(c.userid) === me) {
            button(acts, 'delete', '删除', null, function () { bridge('deleteComment', String(c.id), String(c.titleid)); });
        }
        if (!parent) {
            var replies = add(row, 'div', 'replies');
            if (!contributed && route !== 'news' && route !== 'flashDetail' && c.replycount > 0) {
                var open = add(replies, 'div', 'more', '查看' + c.replycount + '条回复');
                open.onclick = function () {
                    ask(API + '/api5/comments/commentsreplylist.ashx', {rid: c.id, article_id: c.titleid, minid: 0, userid: me, usertoken: token}, function (res) {
                        replies.innerHTML = '';
                        items(res).forEach(function (r) { replies.appendChild(commentRow(r, c)); });
                    });
                };
            } else {
                (c.reply || []).forEach(function (r) {
                    add(replies, 'div', 'summary', (r.username || r.ausername || '') + '：' + r.content);
                });
            }
        }
        return row;
    }

    /** A comment list with its foot line: more, none (a tap writes the first) or the end; a page of fewer than full rows is the last. */
    function commentList(parent, next, full) {
        var list = {box: add(parent, 'div'), last: 0, done: false, next: next, full: full || 1};
        list.foot = add(parent, 'div', 'more');
        list.foot.onclick = function () {
            if (!list.box.firstChild) write();
            else more(list);
        };
        return list;
    }

    /** The next page: the screens send nothing for an empty page, so the list ends unless the answer brings rows (fill). */
    function more(list) {
        if (list.done || !list.next) return;
        list.done = true;
        foot(list);
        list.next(list.last);
    }

    function fill(list, res, append) {
        var got = items(res);
        if (!append) list.box.innerHTML = '';
        got.forEach(function (c) {
            list.box.appendChild(commentRow(c));
            list.last = c.id;
        });
        list.done = got.length < list.full || !list.next;
        foot(list);
    }

    function foot(list) {
        // the invitation only where a tap can open the screen's input (write)
        var none = (route === 'qa' ? '暂无提问' : '暂无评论') + (has('openEditComment') || has('showSandCommentView') ? '，快来抢沙发' : '');
        list.foot.textContent = !list.box.firstChild ? none : list.done ? '没有更多了' : '加载更多';
    }

    /** A list the page pages itself: url(last id) gives the path and the query of each page. */
    function pagedList(parent, url) {
        var list = commentList(parent, function (last) {
            var u = url(last);
            ask(u[0], u[1], function (res) { fill(list, res, last > 0); });
        });
        list.next(0);
        return list;
    }

    // ---------------------------------------------------------------- routes

    /** The head of the article or quick-news page: the item asked from path, drawn by draw, or none. */
    function story(path, none, draw) {
        var head = box();
        ask(API + path, {article_id: q.article_id, uid: me}, function (res) {
            var a = res.code == 1 ? res.data : null;
            if (a) draw(head, a);
            else add(head, 'div', 'empty', res.msg || none);
        });
    }

    function likeButton(parent, n, liked) {
        like = button(parent, 'like' + (String(q.isLike || liked) === '1' ? ' on' : ''), '赞', n || 0, function () { bridge('articleLike'); });
    }

    /** The item's comments, their next pages through the screen (getNextComment, answered by showNextComments only when the page has rows; newscomments.ashx pages by 10). */
    function itemComments() {
        var b = box('评论');
        comments = commentList(b, function (last) { bridge('getNextComment', 'oppose_' + last); }, 10);
        ask(API + '/api8/comments/newscomments.ashx', {article_id: q.article_id, type: 1, minrid: 0, userid: me, usertoken: token}, function (res) {
            fill(comments, res);
        });
        return b;
    }

    function articlePage() {
        story('/api8/contents/info.ashx', '文章不存在', function (head, a) {
            add(head, 'h1', null, a.title_long || a.title);
            var by = add(head, 'div', 'meta', [a.source, a.author, day(a.pub_time)].filter(Boolean).join(' '));
            by.onclick = function () { bridge('jumpToAuthor'); };
            body(add(head, 'div', 'body'), a.content);
            var tags = (a.article_tags || '').split(','), ids = (a.article_tagids || '').split(',');
            tags.forEach(function (t, i) {
                if (t) add(head, 'span', 'chip', t).onclick = function () { bridge('tagDidClick', ids[i] || '', t); };
            });
            var acts = add(head, 'div', 'acts');
            likeButton(acts, a.digg_count, a.is_digg);
            button(acts, 'score', '打分', null, function () { bridge('articleScore'); });
            add(head, 'div', 'meta score-info');
        });
        var related = box('相关新闻', true);
        ask(API + '/api/contents/related.ashx', {article_id: q.article_id, p: 1, pagesize: 5}, function (res) {
            relatedRows(related, items(res));
        });
        add(itemComments(), 'div', 'more', '查看全部评论').onclick = function () { bridge('jumpToComment'); };
    }

    /** Article HTML: a tapped picture opens the viewer, a tapped link goes to the app. */
    function body(node, html) {
        node.innerHTML = html || '';
        var imgs = [].slice.call(node.querySelectorAll('img')).filter(function (img) { return !img.onclick; });
        var urls = imgs.map(function (img) { return img.getAttribute('src'); });
        imgs.forEach(function (img, i) {
            img.onclick = function () {
                if (has('showImgPreView')) bridge('showImgPreView', JSON.stringify(urls), String(i));
                else bridge('setImages', urls[i]);
            };
        });
        [].forEach.call(node.querySelectorAll('a[href]'), function (a) {
            if (!a.onclick) a.onclick = function (e) {
                e.preventDefault();
                bridge('goToLink', a.getAttribute('href'));
            };
        });
        [].forEach.call(node.querySelectorAll('iframe[src]'), function (f, i) {
            // a third-party video: a screen that fetches its address answers loadThirdUrl and the like; elsewhere the iframe stays
            var src = f.getAttribute('src');
            var kind = /douyin/.test(src) ? 'Douyin' : /kuaishou/.test(src) ? 'Kuai' : /qq\.com/.test(src) ? 'Tecent' : /baidu/.test(src) ? 'Baijiahao' : '';
            if (!has('get' + kind + 'VideoHtml')) return;
            var holder = document.createElement('div');
            holder.id = 'video' + i;
            f.parentNode.replaceChild(holder, f);
            bridge('get' + kind + 'VideoHtml', src, holder.id);
        });
    }

    function relatedRows(parent, list) {
        if (list.length) parent.classList.remove('hidden');
        list.forEach(function (a) {
            var row = add(parent, 'div', 'row');
            add(row, 'div', null, a.title_long || a.title || a.AItitle);
            add(row, 'div', 'meta', a.translate_time || a.addtime || (a.pub_time ? day(a.pub_time) : ''));
            row.onclick = function () { bridge('openRelatedNews', Number(a.article_id), a.title_long || a.title || a.AItitle || ''); };
        });
    }

    function flashPage() {
        story('/api8/contents/info_AI.ashx', '快讯不存在', function (head, f) {
            add(head, 'h1', null, f.AItitle || f.title);
            add(head, 'div', 'meta', [f.sourceName, f.addtime].filter(Boolean).join(' '));
            body(add(head, 'div', 'body'), f.aicontent);
            likeButton(add(head, 'div', 'acts'), f.goodnums, f.is_goodnums);
        });
        var more = box('更多快讯', true);
        ask(API + '/api/contents/listNewsFlash.ashx', {minid: 0, uid: me}, function (res) {
            relatedRows(more, items(res).filter(function (f) { return String(f.article_id) !== q.article_id; }).slice(0, 5));
        });
        itemComments();
    }

    function listPage() {
        var b = box();
        if (route === 'newsComment') {
            // type: 1 newest, 2 most supported, 3 the user's own
            comments = pagedList(b, function (last) {
                return [API + '/api8/comments/newscomments.ashx', {article_id: q.article_id, type: q.type || 1, minrid: last, userid: me, usertoken: token}];
            });
        } else if (route === 'tagnewsComment' || (route === 'qa' && !q.rid)) {
            // a product's comments are posted under Cid 2 and its questions under Cid 3
            var cid = route === 'qa' ? q.cid || 3 : 2;
            comments = pagedList(b, function (last) {
                return [API + '/api9/comments/newscomments.ashx', {tagid: q.tag_id, cid: cid, type: 1, minrid: last, userid: me, usertoken: token}];
            });
        } else if (route === 'qa') {
            // one question (rid), its answers open under it
            comments = commentList(b);
            ask(API + '/api9/comments/newscomments.ashx', {tagid: q.tag_id, cid: 3, rid: q.rid, userid: me, usertoken: token}, function (res) {
                fill(comments, res);
                var answers = comments.box.querySelector('.replies > .more');
                if (answers) answers.onclick();
            });
        } else if (route === 'userComment' || route === 'messageCenterComment') {
            // mine (action getmycommentsv3), replies to mine (getmyreplycommentsv2; reply: 0 newest, 2 most supported, 1 unanswered)
            comments = pagedList(b, function (last) {
                return [PASSPORT + '/V2/app/getusercenter.ashx', {action: q.action || 'getmyreplycommentsv2', uid: me, token: token,
                    touid: q.touid || me, reply: q.reply || 0, minid: last}];
            });
        }
        if (route === 'qa' && has('pushQADetailPage')) {
            // a question opens its own page with its answers; its buttons, asker, pictures and 查看N条回复 do only their own
            comments.box.onclick = function (e) {
                var row = e.target.closest('.comment');
                if (row && !e.target.closest('button, .who, .pics, .more')) bridge('pushQADetailPage', String(row.comment.id), String(row.comment.id));
            };
        }
    }

    /** news_pic, news_review, pre_news: the screen hands over the body; setArticleInfoInit the rest. */
    function contributedPage() {
        var head = box();
        head.id = 'head';
        var content = add(app, 'div', 'body');
        body(content, bridge('getContent'));
        if (page === 'pre_news') return;
        add(app, 'div', 'strip hidden').id = 'share';
        box('相关新闻', true).id = 'related';
        // the score line, once the screen gives it (setValueInfo)
        add(box(null, true), 'div', 'meta score-info');
        hot = commentList(box('热门评论'));
        comments = commentList(box('最新评论'), function (last) { bridge('getNextComment', 'oppose_' + last); }, 10);
        foot(hot);
        foot(comments);
    }

    function header(title, author, time, icon, tags, count) {
        var head = document.getElementById('head');
        head.innerHTML = '';
        add(head, 'h1', null, title);
        var who = add(head, 'div', 'who');
        if (icon) add(who, 'img', 'avatar').src = icon;
        add(who, 'span', 'name', author);
        add(who, 'span', 'meta').innerHTML = time;
        who.onclick = function () { bridge('jumpToAuthor'); };
        var follow = button(head, 'follow hidden', '关注', null, function () { bridge('followta'); });
        follow.id = 'follow';
        (tags || '').split(',').forEach(function (t, i) {
            if (t) add(head, 'span', 'chip', t).onclick = function () { bridge('goToTag', String(i)); };
        });
        if (count != null && count !== '') add(head, 'div', 'meta', count + '条评论').onclick = function () { bridge('jumpToComment'); };
    }

    // ---------------------------------------------------------------- what the screens call

    window.getDataFromNative = function (b64, url) {
        var done = pending[url];
        delete pending[url];
        if (done) done(decode(b64));
    };
    // news_pic: (night, title, author, time, comments, editor, icon, tags); news_review: (night,
    // title, author, source and time, editor, logo); pre_news: (night, title, author, time, icon)
    window.setArticleInfoInit = function (night, title, author, time, a5, a6, a7, a8) {
        if (page === 'news_pic') header(title, author, time, a7, a8, a5);
        else if (page === 'news_review') header(title, author, time, a6);
        else header(title, author, time, a5);
    };
    window.setArticleInfo = function (night, title, author, time, count, editor, logo) {
        header(title, author, time, logo, null, count);
    };
    window.setFollowButton = function (shown, following) {
        var b = document.getElementById('follow');
        if (!b) return;
        b.className = 'follow' + (following === 'true' ? ' on' : '') + (shown === '1' ? '' : ' hidden');
        b.textContent = following === 'true' ? '已关注' : '关注';
    };
    window.showFollowButton = function () {
        var b = document.getElementById('follow');
        if (b) {
            b.className = 'follow';
            b.textContent = '关注';
        }
    };
    window.showShareInfo = function (res, n) {
        // the users who shared (news_review), the pictures (news_pic) the body does not show already: shown as a strip
        var strip = document.getElementById('share');
        if (!strip) return;
        var shown = [].map.call(document.querySelectorAll('.body img'), function (img) { return img.getAttribute('data-original') || img.getAttribute('src'); });
        strip.innerHTML = '';
        pictures(strip, items(res).map(function (u) { return u.url; }).filter(function (u) { return shown.indexOf(u) < 0; }), 'strip');
        if (page !== 'news_pic' && n > 0) add(strip, 'div', 'meta', n + '人分享了这篇文章');
        strip.className = n > 0 && strip.firstChild ? 'strip' : 'strip hidden';
    };
    window.showRelatedNews = function (res) {
        var related = document.getElementById('related');
        if (related) relatedRows(related, items(res));
    };
    window.showTaobaoNews = function (res) {
        // goods on sale under the article; none when the server has none
        var list = items(res);
        if (!list.length) return;
        var goods = box('好物推荐');
        list.forEach(function (g) {
            add(goods, 'div', 'row', g.title).onclick = function () { bridge('openTaobaodNews', g.url || g.link || ''); };
        });
    };
    window.showNewsComment = function (res) {
        if (comments) fill(comments, res);
    };
    window.showNextComments = function (res) {
        if (comments) fill(comments, res, true);
    };
    window.showHotComment = function (res) {
        if (hot) fill(hot, res);
    };
    window.scorll = function () {
        // near the end of the page, the next page of comments comes by itself
        window.onscroll = function () {
            if (comments && !comments.done && innerHeight + scrollY >= document.body.scrollHeight - 40) more(comments);
        };
    };
    window.insertcomment = function (res) {
        items(res).forEach(function (c) { window.addComment(c); });
    };
    window.insertcommentReply = function (res) {
        items(res).forEach(function (c) { window.addReplyComment(c.revertid, c); });
    };
    window.addCommentMain = function () {
        if (comments) comments.box.parentNode.scrollIntoView();
    };
    /** A comment just posted: the server's answer, base64 (or the comment itself). */
    window.addComment = function (posted) {
        var c = typeof posted === 'string' ? decode(posted).data : posted;
        if (!c || !comments) return;
        comments.box.insertBefore(commentRow(c), comments.box.firstChild);
        foot(comments);
    };
    window.addReplyComment = function (id, posted) {
        var c = typeof posted === 'string' ? decode(posted).data : posted;
        var row = document.getElementById('c' + id);
        if (row && row.className === 'reply') row = row.parentNode.parentNode;
        if (c && row) row.querySelector('.replies').appendChild(commentRow(c, row.comment));
    };
    window.deleteCommentWithId = function (id) {
        var row = document.getElementById('c' + id);
        if (row) row.parentNode.removeChild(row);
        if (comments) foot(comments);
    };
    window.supportBtnClickCallBack = function (id) { counted(id, 'support'); };
    window.opposeBtnClickCallBack = function (id) { counted(id, 'oppose'); };
    window.replySupportBtnClickCallBack = function (commentId, replyId) { counted(replyId, 'support'); };
    window.replyOpposeBtnClickCallBack = function (commentId, replyId) { counted(replyId, 'oppose'); };
    window.refreshLikeState = function (state) {
        if (!like || /on/.test(like.className) === (String(state).trim() === '1')) return;
        like.n = Math.max(0, like.n + (String(state).trim() === '1' ? 1 : -1));
        like.textContent = like.label + ' ' + like.n;
        like.className = String(state).trim() === '1' ? 'like on' : 'like';
    };
    window.setValueInfo = function (night, text) {
        var info = document.querySelector('.score-info');
        if (info) {
            info.textContent = text;
            info.parentNode.classList.remove('hidden');
        }
    };
    window.refreshUserScore = function (score) {
        var b = document.querySelector('.score');
        if (b) b.textContent = '我的打分 ' + String(score).trim() + '分';
    };
    // font sizes, as the settings store them: 0 super big, 1 big, 2 middle, 3 small
    function fontSize(code) {
        document.body.style.fontSize = [22, 19, 17, 15][Number(code)] + 'px';
    }
    window.getTextSize = function () { fontSize(bridge('getTextSize')); };
    window.showSuperBigSize = function () { fontSize(0); };
    window.showBigSize = function () { fontSize(1); };
    window.showMidSize = function () { fontSize(2); };
    window.showSmallSize = function () { fontSize(3); };
    // lazy pictures carry their address in data-original until the screen starts them
    window.$ = function (selector) {
        return {
            lazyload: function () {
                [].forEach.call(document.querySelectorAll(selector), function (img) {
                    if (img.getAttribute('data-original')) img.src = img.getAttribute('data-original');
                });
            }
        };
    };
    /** A third-party video the screen has looked up: a player in the place kept for it. */
    function video(id, cover, src) {
        var holder = document.getElementById(id);
        if (!holder || !src) return;
        holder.innerHTML = '';
        var v = add(holder, 'video');
        v.controls = true;
        v.style.width = '100%';
        v.poster = cover || '';
        v.src = src;
    }
    window.loadThirdUrl = function (data, id) {
        var d = data.charAt(0) === '{' ? JSON.parse(data) : {srcNoMark: (atob(data).match(/https?:[^"'\s]+\.mp4[^"'\s]*/) || [])[0]};
        video(id, d.shareCover ? decodeURIComponent(d.shareCover) : '', d.srcNoMark);
    };
    window.loadkUAIUrl = window.loadDouyinUrl = function (data, id) {
        var d = JSON.parse(data);
        video(id, d.pic, d.play_addr);
    };
    window.loadWeiboUrl = function (b64, id) {
        video(id, '', (atob(b64).match(/https?:[^"'\s]+\.mp4[^"'\s]*/) || [])[0]);
    };

    if (q.font_size != null) fontSize(q.font_size);
    else if (has('getTextSize')) window.getTextSize();
    if (contributed) contributedPage();
    else if (route === 'news') articlePage();
    else if (route === 'flashDetail') flashPage();
    else listPage();
}());
